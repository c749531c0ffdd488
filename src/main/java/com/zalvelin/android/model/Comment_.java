/*
 * Describes the Comment entity to the ObjectBox store: its stored name, entity id 12, the nine
 * persisted properties and which one holds the id. The EntityInfo getters only return the static
 * constants declared above them. The store builds cursors with the CommentCursor factory and reads
 * an object's id through the nested getter.
 */
package com.zalvelin.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class Comment_ implements EntityInfo<Comment> {
  public static final String __DB_NAME = "Comment";

  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "Comment";

  public static final Class<Comment> __ENTITY_CLASS = Comment.class;

  public static final CursorFactory<Comment> __CURSOR_FACTORY = new CommentCursor.Factory();

  static final CommentIdGetter __ID_GETTER = new CommentIdGetter();

  /**
   * Each Property takes its position in __ALL_PROPERTIES first and its model property id second;
   * here position 0 and id 1, flagged as the id property with the same database name. The two
   * numbers need not match, for example userName sits at position 1 but has id 11.
   */
  public static final Property id =
    new Property(0, 1, long.class, "id", true, "id");

  public static final Property userName =
    new Property(1, 11, String.class, "userName");

  public static final Property comment =
    new Property(2, 3, String.class, "comment");

  public static final Property likes =
    new Property(3, 4, int.class, "likes");

  public static final Property avatarUrl =
    new Property(4, 5, String.class, "avatarUrl");

  public static final Property dateStr =
    new Property(5, 6, String.class, "dateStr");

  public static final Property dateTimestamp =
    new Property(6, 7, long.class, "dateTimestamp");

  public static final Property liked =
    new Property(7, 8, boolean.class, "liked");

  public static final Property mediaServerUid =
    new Property(8, 10, String.class, "mediaServerUid");

  /**
   * The order here matches each Property's first constructor argument, 0 through 8, so a
   * property's index in this array equals that argument.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[] {
    id,
    userName,
    comment,
    likes,
    avatarUrl,
    dateStr,
    dateTimestamp,
    liked,
    mediaServerUid
  };

  public static final Property __ID_PROPERTY = id;

  public static final Comment_ __INSTANCE = new Comment_();

  @Override
  public Class<Comment> getEntityClass() {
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
  public io.objectbox.internal.IdGetter<Comment> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Comment> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Lets the store read an object's id without knowing the Comment type; it simply delegates to
   * Comment.getId.
   */
  static final class CommentIdGetter implements io.objectbox.internal.IdGetter<Comment> {
    @Override
    public long getId(Comment object) {
      return object.getId();
    }
  }
}
