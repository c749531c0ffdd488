/*
 * Declares the ask-a-friend screen's two halves: a view the presenter drives through text and
 * visibility changes, and a presenter that answers the view's refresh and send requests.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

public class AskFriendContract {
    public interface AskFriendView extends BaseView<AskFriendPresenter> {
        void setHeaderText(String text);
        void setMessagePreview(String text);
        void hideWhatsappButton();
        void showAskViaSmsLabel();
        void dismissView();
        void animateWhatsappButton();
    }

    public interface AskFriendPresenter extends BasePresenter<AskFriendView> {
        void sendViaSms();
        void sendViaWhatsapp(boolean smsHidden);
        void updateView();
    }
}
