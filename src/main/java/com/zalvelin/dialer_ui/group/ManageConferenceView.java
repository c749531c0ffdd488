/*
 * Callbacks ConferenceViewModel uses to close the screen, replace the contact list, or remove one
 * contact.
 */
package com.zalvelin.dialer_ui.group;

import java.util.List;

import me.zalvelin.dialer.core.model.call.CallContact;

interface ManageConferenceView {
    void close();

    void setContacts(List<CallContact> contacts);

    void removeContact(CallContact contact);
}
