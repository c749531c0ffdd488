/*
 * Describes the Contact entity to the ObjectBox store: its stored name, entity id 4, the sixteen
 * persisted properties with their model ids, and the to-one link to Channel through channelId. The
 * EntityInfo getters only return these static constants. ContactCursor reads the property ids when
 * writing, and Contact builds its ToOne from the channel RelationInfo. Contact fields with no
 * Property here, such as phoneUtils and the channel object, are not among the stored properties.
 */
package com.zalvelin.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

public final class Contact_ implements EntityInfo<Contact> {
  public static final String __DB_NAME = "Contact";

  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "Contact";

  public static final Class<Contact> __ENTITY_CLASS = Contact.class;

  public static final io.objectbox.internal.CursorFactory<Contact> __CURSOR_FACTORY = new ContactCursor.Factory();

  static final ContactIdGetter __ID_GETTER = new ContactIdGetter();

  /**
   * The first argument is the position in __ALL_PROPERTIES, and the second is the model property
   * id that ContactCursor writes under. id is the only property flagged as the id.
   */
  public static final Property id =
    new Property(0, 1, long.class, "id", true, "id");

  public static final Property contactId =
    new Property(1, 2, String.class, "contactId");

  public static final Property formattedPhone =
    new Property(2, 3, String.class, "formattedPhone");

  public static final Property displayName =
    new Property(3, 4, String.class, "displayName");

  public static final Property displayPhone =
    new Property(4, 5, String.class, "displayPhone");

  public static final Property contactType =
    new Property(5, 6, String.class, "contactType");

  public static final Property photoUri =
    new Property(6, 7, String.class, "photoUri");

  /**
   * This property has position 7 but model id 18. Positions follow the array order while ids need
   * not, so ContactCursor writes this field under 18, not under its position.
   */
  public static final Property fullPhotoUri =
    new Property(7, 18, String.class, "fullPhotoUri");

  public static final Property showPostCallWidget =
    new Property(8, 8, boolean.class, "showPostCallWidget");

  public static final Property callsFromContact =
    new Property(9, 9, int.class, "callsFromContact");

  public static final Property lastCallDate =
    new Property(10, 13, long.class, "lastCallDate");

  /**
   * Holds the Channel id for the to-one relation declared below; in ObjectBox a value of 0 means
   * the relation has no target.
   */
  public static final Property channelId =
    new Property(11, 10, long.class, "channelId");

  /**
   * Stores the combined key built by setVyngLookupKey, including the phone suffix.
   */
  public static final Property lookupKey =
      new Property(12, 14, String.class, "lookupKey");

  public static final Property hasVyngApp =
      new Property(13, 15, boolean.class, "hasVyngApp");

  public static final Property appVersionCode =
      new Property(14, 16, int.class, "appVersionCode");

  public static final Property sharedRingtoneSyncStarted =
      new Property(15, 17, boolean.class, "sharedRingtoneSyncStarted");

  public static final Property[] __ALL_PROPERTIES = new Property[] {
    id,
    contactId,
    formattedPhone,
    displayName,
    displayPhone,
    contactType,
    photoUri,
    fullPhotoUri,
    showPostCallWidget,
    callsFromContact,
    lastCallDate,
    channelId,
    lookupKey,
    hasVyngApp,
    appVersionCode,
    sharedRingtoneSyncStarted
  };

  public static final Property __ID_PROPERTY = id;

  public static final Contact_ __INSTANCE = new Contact_();

  /**
   * This must come after __INSTANCE, because static fields initialize in source order; placed
   * earlier, the RelationInfo would receive a null source entity. It ties channelId to Channel and
   * backs Contact's channelToOne.
   */
  static final RelationInfo<Channel> channel =
    new RelationInfo<>(__INSTANCE,
    Channel_.__INSTANCE,
    channelId);

  @Override
  public Class<Contact> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.IdGetter<Contact> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Contact> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Delegates to Contact.getId; ContactCursor uses this same getter through its ID_GETTER field.
   */
  static final class ContactIdGetter implements io.objectbox.internal.IdGetter<Contact> {
    @Override
    public long getId(Contact object) {
      return object.getId();
    }
  }
}
