/*
 * Defines the share screen's MVP contract: the view shows a thumbnail or an error, the presenter
 * handles the share and maybe-later actions for one media item, and ShareEvent carries the outcome
 * out through the presenter's event stream.
 */
package com.zalvelin.android.home.channel.share;

import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public interface ShareContract {

    interface View2 extends BaseView<Presenter> {

        void showVideoThumbnail(String previewUrl);

        void showError();
    }

    interface Presenter extends PresenterView<View2, ShareEvent> {

        void share();

        void maybeLater();

        void setMedia(Media video);
    }

    class ShareEvent {
        public enum ShareOutcome {
            SHARE_STOPPED_WITHOUT_SHARE,
            SHARE_SUCCESS,
            SHARE_MAYBE_LATER_CLICKED
        }

        private ShareOutcome outcome;

        /**
         * Package-private, so only classes in this package, such as the presenter, create events.
         */
        ShareEvent(ShareOutcome outcome) {
            this.outcome = outcome;
        }

        public ShareOutcome getOutcome() {
            return outcome;
        }
    }
}
