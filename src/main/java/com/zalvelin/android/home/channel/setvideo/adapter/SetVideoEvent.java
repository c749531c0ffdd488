/*
 * Carries one user choice from a set-video row to subscribers of an adapter's selectionSubject:
 * the action plus, for contact taps, the contact. SET_MY_RINGTONE events carry a null contact.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import com.zalvelin.android.model.Contact;

public class SetVideoEvent {
  public enum SetVideoAction {
    REMOVE, ASK_FRIEND, UPLOAD, RECORD, SEARCH, SET_MY_RINGTONE, SET_VIDEO
  }

  private SetVideoAction action;
  private Contact contact;
  private int index = 0;
  private boolean consumed = false;

  public SetVideoEvent(SetVideoAction action, Contact contact) {
    this.action = action;
    this.contact = contact;
  }

  public SetVideoAction getAction() {
    return action;
  }

  public Contact getContact() {
    return contact;
  }
}
