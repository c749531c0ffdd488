/*
 * Pairs the audio-only ringtone view, which adds show, with a presenter whose getView returns that
 * view type.
 */
package com.zalvelin.android.call.audioOnly;

import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

public interface RingtoneCallContract {

    interface View2 extends BaseView<Presenter> {
        void show();
    }

    interface Presenter extends BasePresenter<View2> {
        @Override
        View2 getView();

    }

}
