/*
 * Defines the ringtone list's view and presenter pair. The view shows the list and takes an
 * adapter. The presenter is a PresenterView that also works with RingtoneEvent, and it handles
 * settings taps, opening a contact's details and setting a pending contact.
 */
package com.zalvelin.android.home.ringtones.list;

import com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public class RingtonesContract {
    public interface RingtonesView extends BaseView<RingtonesPresenter> {
        void showRingtones();

        void setRingtonesAdapter(RingtonesAdapter adapter);
    }

    public interface RingtonesPresenter extends PresenterView<RingtonesView, RingtoneEvent> {
        void onSettingsClicked();

        void openRingtoneDetails(Contact contact);

        void setPendingContact(Contact contact);
    }

}
