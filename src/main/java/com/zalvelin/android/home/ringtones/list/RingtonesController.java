/*
 * Hosts the ringtone list screen. Once the views are bound, it injects its dependencies, sets up a
 * three-column grid on the RecyclerView and then starts the presenter. The presenter can supply an
 * adapter through setRingtonesAdapter and show the list with showRingtones. On attach the
 * controller reports the screen to analytics, and the settings icon forwards taps to the
 * presenter. The presenter has to be set before the view is bound.
 */
package com.zalvelin.android.home.ringtones.list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter;
import com.zalvelin.android.home.ringtones.list.recyclers.model.BigTileOffsetDecoration;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Inject;

public class RingtonesController extends BaseController implements RingtonesContract.RingtonesView {
    private RingtonesContract.RingtonesPresenter presenter;
    @BindView(R.id.ringtonesMainRv)
    RecyclerView ringtonesMainRv;

    /**
     * These fields are package-visible because RingtonesControllerInjector assigns them directly.
     */
    @Inject
    UiUtils dimens;
    @Inject
    AnalyticsHub analytics;

    @Override
    public BasePresenter getPresenter() {
        return getRingtonesPresenter();
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        setRingtonesPresenter((RingtonesContract.RingtonesPresenter) presenter);
    }

    public RingtonesContract.RingtonesPresenter getRingtonesPresenter() {
        return presenter;
    }

    public void setRingtonesPresenter(RingtonesContract.RingtonesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_ringtones, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection has to happen before setupRecyclerView, because that method reads dimens.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectRingtonesController(this);
        setupRecyclerView();
        // start runs last, so the layout manager and decoration are already in place when the
        // presenter works with the list.
        presenter.start();
    }

    private void setupRecyclerView() {
        // The decoration takes this value cast to int, which drops the fraction, so 12.75 becomes
        // 12.
        float margin = dimens.getDimension(R.dimen.ringtones_content_margin);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Contact and invite tiles take one column each; every other item spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type comes from the adapter, so spans can only be resolved once an adapter
                // has been set.
                int type = ringtonesMainRv.getAdapter().getItemViewType(position);
                // For items header, contact, contact, invite, the header gets span 3 and fills a
                // row alone, and the three tiles get span 1 each and share the next row.
                if (type == RingtonesItem.ItemType.CONTACT_BIG_TILE.ordinal() || type == RingtonesItem.ItemType.INVITE_TILE.ordinal()) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        ringtonesMainRv.setLayoutManager(layoutManager);
        // The decoration uses the same column count of 3 as the layout manager, so the two have to
        // change together.
        ringtonesMainRv.addItemDecoration(new BigTileOffsetDecoration(3, (int) margin));
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The analytics screen call is skipped when getActivity() is null.
        if (getActivity() != null) {
            analytics.setCurrentScreen(getActivity(), "Ringtones screen", "RingtonesController");
        }
    }

    @Override
    public void setRingtonesAdapter(RingtonesAdapter adapter) {
        ringtonesMainRv.setAdapter(adapter);
    }

    @Override
    public void showRingtones() {
        // The list becomes visible only when the presenter calls this.
        ringtonesMainRv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ringtonesSettingsIcon)
    public void onViewClicked() {
        getRingtonesPresenter().onSettingsClicked();
    }
}
