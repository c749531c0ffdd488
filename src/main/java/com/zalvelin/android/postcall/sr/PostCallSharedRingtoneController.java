/*
 * Shows the post-call shared-ringtone invite widget with a title, description and invite button.
 * When the view is bound, it injects its dependencies through the app component, asks
 * PostCallSrScreen to refresh the text, and logs the screen and shown events. Invite clicks go to
 * the presenter, and the presenter calls back into showInviteText with the caller's name.
 */
package com.zalvelin.android.postcall.sr;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public class PostCallSharedRingtoneController extends BaseController<PostCallSrScreen> {

    @BindView(R.id.titlePostCallSr)
    TextView titlePostCallSr;
    @BindView(R.id.descriptionPostCallSr)
    TextView descriptionPostCallSr;

    @BindView(R.id.inviteButtonPostCallSr)
    Button inviteButtonPostCallSr;

    ToastUtils contactHelper;

    UiUtils stringResolver;

    AnalyticsHub analytics;

    ActivityNavigator ringtoneHelper;

    private PopupMenu shareMenu;

    public PostCallSharedRingtoneController() {
        super(R.layout.controller_post_call_sr);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // Injection must come before refresh and the analytics calls: refresh ends in
        // showInviteText, which uses stringResolver, and the next lines use analytics.
        VyngApplication.getInstance().getAppComponent().getPostCallComponent().inject(this);

        getPresenter().refresh();

        analytics.setCurrentScreen(getActivity(), "Post Call Widget", "PostCallView");
        analytics.logEvent("post_call_widget_shown");
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        if (shareMenu != null) {
            shareMenu.setOnMenuItemClickListener(null);
            shareMenu.setOnDismissListener(null);
            shareMenu.dismiss();
            shareMenu = null;
        }
    }

    public void showInviteText(String shortName) {
        // The same shortName fills the format argument of both strings.
        titlePostCallSr.setText(stringResolver.getString(R.string.share_vyng_title_post_call, new Object[]{shortName}));
        descriptionPostCallSr.setText(stringResolver.getString(R.string.invite_description_post_call, new Object[]{shortName}));
    }

    @OnClick(R.id.inviteButtonPostCallSr)
    public void onViewClicked() {
        getPresenter().onInviteClicked();
    }
}
