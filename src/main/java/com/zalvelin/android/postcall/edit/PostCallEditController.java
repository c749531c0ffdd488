/*
 * Hosts the post-call edit screen. Its three buttons forward their clicks to the presenter, which
 * turns them into events. The presenter pushes back the label for the per-contact button.
 */
package com.zalvelin.android.postcall.edit;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BaseController;

public class PostCallEditController extends BaseController<PostCallEditPresenter> {

    @BindView(R.id.post_call_customize_for_contact)
    Button customizeButton;

    public PostCallEditController() {
        super(R.layout.controller_post_call_edit);
    }

    @OnClick
    public void onCustomizeButtonClick() {
        getPresenter().customizeForContact();
    }

    @OnClick
    public void onSetGlobalButtonClick() {
        getPresenter().setGlobal();
    }

    @OnClick
    public void onBrowseTrendingButtonClick() {
        getPresenter().browseTrending();
    }

    /**
     * Makes the per-contact button visible as well as labelling it; the presenter calls this only
     * when the call has a contact.
     */
    public void setCustomizeLabel(String label) {
        customizeButton.setVisibility(View.VISIBLE);
        customizeButton.setText(label);
    }
}
