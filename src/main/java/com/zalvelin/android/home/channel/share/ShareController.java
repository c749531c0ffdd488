/*
 * Shows the share screen: it inflates its layout, gets its dependencies injected, starts the
 * presenter once the view is bound, and forwards the share and maybe-later clicks to the
 * presenter. The presenter is handed in from outside through setPresenter and calls back into
 * showVideoThumbnail and showError.
 */
package com.zalvelin.android.home.channel.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

import javax.inject.Inject;

public class ShareController extends BaseController implements ShareContract.View2 {

    //region View bindings
    @BindView(R.id.shareButton)
    Button shareButton;
    @BindView(R.id.maybeLaterButton)
    Button maybeLaterButton;
    @BindView(R.id.videoThumbnail)
    ImageView videoThumbnail;
    //endregion
    @Inject
    Context context;

    @Inject
    AndroidHelper analytics;
    @Inject
    AnalyticsHub settings;
    @Inject
    MediaRepository videoHelper;
    @Inject
    ToastUtils messenger;
    /**
     * Must be set before the view is bound, since onViewBound calls start on it.
     */
    private ShareContract.Presenter presenter;

    @Override
    public ShareContract.Presenter getPresenter() {
        return getSharePresenter();
    }

    @Override
    public void setPresenter(ShareContract.Presenter presenter) {
        setSharePresenter(presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_share, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection runs before start, so context and messenger are ready when the presenter calls
        // back into this view.
        VyngApplication.getInstance().getAppComponent()
                .getAppComponent().injectShareController(this);

        // A null presenter here throws a NullPointerException; SharePresenter avoids this by
        // registering itself in its constructor.
        presenter.start();
    }

    public ShareContract.Presenter getSharePresenter() {
        return presenter;
    }

    public void setSharePresenter(ShareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.shareButton)
    void shareButtonClicked() {
        presenter.share();
    }

    @OnClick(R.id.maybeLaterButton)
    void maybeLaterButtonClicked() {
        presenter.maybeLater();
    }

    @Override
    public void showVideoThumbnail(String previewUrl) {
        // A null URL loads nothing and leaves the thumbnail's visibility as the layout set it.
        if (previewUrl != null) {
            videoThumbnail.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously and center-crops it to fill the ImageView.
            GlideManagers.glideWith(context)
                    .load(previewUrl)
                    .centerCrop()
                    .into(videoThumbnail);
        }
    }

    @Override
    public void showError() {
        // Shows a generic try-again message; the cause of the failure is not passed in.
        messenger.showErrorToast(R.string.error_try_again);
    }
}
