/*
 * Writes Contact objects into the ObjectBox store for the Contact_ metadata. put first stores a
 * pending Channel relation target. It then streams the entity's fields to the native cursor in
 * four collect calls grouped by value type, and finally copies the assigned id and the store back
 * onto the entity. The nested Factory is what Contact_ hands to the store to create these cursors
 * for a transaction.
 */
package com.zalvelin.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ContactCursor extends Cursor<Contact> {
  private static final Contact_.ContactIdGetter ID_GETTER = Contact_.__ID_GETTER;

  /**
   * Property ids are read from Contact_ once so put can pass them directly; for example
   * fullPhotoUri resolves to 18 and lastCallDate to 13.
   */
  private final static int __ID_contactId = Contact_.contactId.id;
  private final static int __ID_formattedPhone = Contact_.formattedPhone.id;
  private final static int __ID_displayName = Contact_.displayName.id;
  private final static int __ID_displayPhone = Contact_.displayPhone.id;
  private final static int __ID_contactType = Contact_.contactType.id;
  private final static int __ID_photoUri = Contact_.photoUri.id;
  private final static int __ID_fullPhotoUri = Contact_.fullPhotoUri.id;
  private final static int __ID_showPostCallWidget = Contact_.showPostCallWidget.id;
  private final static int __ID_callsFromContact = Contact_.callsFromContact.id;
  private final static int __ID_lastCallDate = Contact_.lastCallDate.id;
  private final static int __ID_channelId = Contact_.channelId.id;
  private final static int __ID_lookupKey = Contact_.lookupKey.id;
  private final static int __ID_hasVyngApp = Contact_.hasVyngApp.id;
  private final static int __ID_appVersionCode = Contact_.appVersionCode.id;
  private final static int __ID_sharedRingtoneSyncStarted = Contact_.sharedRingtoneSyncStarted.id;

  public ContactCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Contact_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Contact entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(Contact entity) {
    // A relation target that is new or changed is stored through a Channel cursor before the
    // contact's own fields, so the channel id collected below can refer to it. The finally block
    // closes that cursor even if storing the target throws.
    ToOne<Channel> channel = entity.getChannelToOne();
    if (channel != null && channel.internalRequiresPutTarget()) {
      Cursor targetCursor = getRelationTargetCursor(Channel.class);
      try {
        channel.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String contactId = entity.getContactId();
    // A null string gets property id 0, which makes the native call skip that slot, so null fields
    // are left unwritten rather than stored as empty text.
    int __id2 = contactId != null ? __ID_contactId : 0;
    String formattedPhone = entity.getFormattedPhone();
    int __id3 = formattedPhone != null ? __ID_formattedPhone : 0;
    String displayName = entity.getDisplayName();
    int __id4 = displayName != null ? __ID_displayName : 0;
    String displayPhone = entity.getDisplayPhone();
    int __id5 = displayPhone != null ? __ID_displayPhone : 0;
    // Flag 1 on this first call starts the record; the middle calls pass 0, and only the last call
    // finishes it.
    collect400000(cursor, 0, 1, __id2, contactId, __id3, formattedPhone, __id4, displayName, __id5, displayPhone);

    String contactType = entity.getContactType();
    int __id6 = contactType != null ? __ID_contactType : 0;
    String photoUri = entity.getPhotoUri();
    int __id7 = photoUri != null ? __ID_photoUri : 0;
    String fullPhotoUri = entity.getFullPhotoUri();
    int __id9 = fullPhotoUri != null ? __ID_fullPhotoUri : 0;
    // The raw field is stored, so the value keeps the appended phone suffix that getLookupKey
    // strips when reading.
    String lookupKey = entity.getVyngLookupKey();
    int __id12 = lookupKey != null ? __ID_lookupKey : 0;
    collect400000(cursor, 0, 0,
        __id6, contactType,
        __id7, photoUri,
        __id9, fullPhotoUri,
         __id12, lookupKey);

    // Unused string and byte-array slots are filled with 0 and null, and booleans go in as 1 or 0.
    // The trailing zero pairs fill the float and double slots, which this entity doesn't use.
    collect313311(cursor, 0, 0, 0, null,
        0, null, 0, null, 0, null,__ID_lastCallDate, entity.getLastCallDate(),
        __ID_channelId, entity.getChannelId(), __ID_callsFromContact,
        entity.getCallsFromContact(), __ID_appVersionCode,
        entity.getAppVersionCode(), __ID_showPostCallWidget, entity.getShowPostCallWidget() ? 1 : 0,
        __ID_hasVyngApp, entity.getHasVyngApp() ? 1 : 0,
        0,0,0,0);

    // Flag 2 together with the entity's current id completes the record and returns the id the
    // store used; for an entity whose id is 0, that is a newly assigned id.
    long id = collect004000(cursor, entity.getId(), 2,
        __ID_sharedRingtoneSyncStarted, entity.getSharedRingtoneSyncStarted() ? 1 : 0,
        0, 0, 0, 0, 0, 0);
    entity.setId(id);

    // Attaching the store lets the entity's ToOne resolve its Channel later.
    entity.__boxStore = boxStoreForEntities;
    return id;
  }

  static final class Factory implements CursorFactory<Contact> {
    @Override
    public Cursor<Contact> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ContactCursor(tx, cursor, boxStore);
    }
  }
}
