package com.zalvelin.android.model;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.relation.ToOne;

@Entity
public class Contact {

  private static final String VYNG_LOOKUP_DELEMITER = "_phone:";

  public enum ContactType {
    NONE,
    FAVORITE,
    TEMP_SELECTED
  }


  private long id;

  private String contactId;

  private String formattedPhone;
  private String displayName;
  private String displayPhone;

  private String contactType;
  private String photoUri;
  private String fullPhotoUri;
  private String lookupKey;
  transient PhoneNumberFormatter phoneUtils;
  private boolean showPostCallWidget = true;
  private long lastCallDate = 0;
  private boolean hasVyngApp = false;
  private int appVersionCode = -1;
  private boolean sharedRingtoneSyncStarted = false;

  /** Used to resolve relations */
  @Generated
  transient BoxStore __boxStore;

  @Generated
  private transient ToOne<Channel> channelToOne = new ToOne<>(this, Contact_.channel);

  private int callsFromContact;


  private long channelId;

  private Channel channel;

  @Generated
  public Contact() {
    VyngApplication.getInstance().getAppComponent().getAppComponent().injectContact(this);
  }

  public Contact(long id) {
    VyngApplication.getInstance().getAppComponent().getAppComponent().injectContact(this);
    setId(id);
  }

  @Generated
  public Contact(
      long id,
      String contactId,
      String formattedPhone,
      String displayName,
      String displayPhone,
      String contactType,
      String photoUri,
      String fullPhotoUri,
      boolean showPostCallWidget,
      int callsFromContact,
      long lastCallDate,
      long channelId) {
    VyngApplication.getInstance().getAppComponent().getAppComponent().injectContact(this);
    this.id = id;
    this.contactId = contactId;
    this.formattedPhone = formattedPhone;
    this.displayName = displayName;
    this.displayPhone = displayPhone;
    this.contactType = contactType;
    this.photoUri = photoUri;
    this.fullPhotoUri = fullPhotoUri;
    this.showPostCallWidget = showPostCallWidget;
    this.callsFromContact = callsFromContact;
    this.lastCallDate = lastCallDate;
    this.channelId = channelId;
  }

  public String getVyngLookupKey() {
    return lookupKey;
  }

  public void setVyngLookupKey(String lookupKey, String formattedPhone) {
    this.lookupKey = lookupKey + VYNG_LOOKUP_DELEMITER + formattedPhone;
  }

  public String getLookupKey() {
    String[] lks;
    if(lookupKey != null) {
      lks = lookupKey.split(VYNG_LOOKUP_DELEMITER);
    } else {
      lks = null;
    }
    return lks != null&&lks.length > 0 ? lks[0] : lookupKey;
  }

  public long getChannelId() {
    return channelId;
  }

  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }

  @Deprecated
  public String getContactId() {
    return contactId;
  }

  @Deprecated
  public void setContactId(String contactId) {
    this.contactId = contactId;
  }

  public String getFormattedPhone() {
    return formattedPhone;
  }

  public void setFormattedPhone(String phone) {
    this.formattedPhone = phone;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String name) {
    this.displayName = name;
  }

  public String getFirstPartOfNameOrPhone() {
    final String name = displayName != null ? displayName.trim() : null;
    if (!TextUtils.isEmpty(name)) {
      return name.split(" ")[0];
    }
    return displayPhone;
  }

  public String getDisplayNameOrPhone() {
    if (!TextUtils.isEmpty(displayName)) {
      return displayName;
    }
    return displayPhone;
  }

  public String getDisplayPhone() {
    return displayPhone;
  }

  public void setDisplayPhone(String displayPhone) {
    this.displayPhone = displayPhone;
  }

  public String getContactType() {
    return contactType;
  }

  public void setContactType(String contactType) {
    this.contactType = contactType;
  }

  public String getPhotoUri() {
    return photoUri;
  }

  public void setPhotoUri(String photoUri) {
    this.photoUri = photoUri;
  }

  public String getFullPhotoUri() {
    return fullPhotoUri;
  }

  public void setFullPhotoUri(String fullPhotoUri) {
    this.fullPhotoUri = fullPhotoUri;
  }

  public boolean isShowPostCallWidget() {
    return showPostCallWidget;
  }

  public int getCallsFromContact() {
    return callsFromContact;
  }

  public void setCallsFromContact(int callsFromContact) {
    this.callsFromContact = callsFromContact;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public boolean getShowPostCallWidget() {
    return this.showPostCallWidget;
  }

  public void setShowPostCallWidget(boolean showPostCallWidget) {
    this.showPostCallWidget = showPostCallWidget;
  }

  /** To-one relation, resolved on first access. */
  @Generated
  public Channel getChannel() {
    channel = channelToOne.getTarget(channelId);
    return channel;
  }

  /** Set a new target entity as the to-one relation. */
  @Generated
  public void setChannel(Channel channel) {
    this.channelToOne.setTarget(channel);
    this.channel = channel;
  }

  public String getInitials() {
    final String name = displayName != null ? displayName.trim() : null;
    if (!TextUtils.isEmpty(name)) {
      final String[] strings = name.toUpperCase().split(" ");
      String initials = strings[0].substring(0, 1);
      if (strings.length > 1) {
        initials += strings[strings.length - 1].substring(0, 1);
      }
      return initials;
    } else {
      return "?";
    }
  }

  /** Used by {@link ContactCursor} to put the relation target. */
  ToOne<Channel> getChannelToOne() {
    return channelToOne;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Contact && !TextUtils.isEmpty(getFormattedPhone())) {
      final Contact contact = (Contact) obj;
      return (getFormattedPhone().equals(contact.getFormattedPhone()) ||
          TextUtils.equals(getDisplayPhone(), contact.getDisplayPhone())) &&
              TextUtils.equals(getDisplayName(), contact.getDisplayName());
    }
    return false;
  }

  public long getLastCallDate() {
    return lastCallDate;
  }

  public void setLastCallDate(long lastCallDate) {
    this.lastCallDate = lastCallDate;
  }

  public boolean getHasVyngApp() {return hasVyngApp; }

  public void setHasVyngApp(boolean hasVyngApp) {this.hasVyngApp=hasVyngApp;}

  public int getAppVersionCode(){
    return appVersionCode;
  }

  public void setAppVersionCode(int appVersionCode){
    this.appVersionCode = appVersionCode;
  }


  @Override
  public String toString() {
    return "Contact{" +
        "id=" + id +
        ", contactId='" + contactId + '\'' +
        ", lookupKey=" + lookupKey + '\'' +
        ", formattedPhone='" + getMaskedNumber() + '\'' +
        ", displayName='" + displayName + '\'' +
        ", contactType='" + contactType + '\'' +
        ", photoUri='" + photoUri + '\'' +
        ", showPostCallWidget=" + showPostCallWidget +
        ", callsFromContact=" + callsFromContact +
        ", lastCallDate=" + lastCallDate +
        ", channelId=" + channelId +
        ", channel=" + channel +
        '}';
  }

  public boolean getSharedRingtoneSyncStarted() {
    return sharedRingtoneSyncStarted;
  }

  public void setSharedVyngtoneSyncStarted(boolean sharedRingtoneSyncStarted) {
    this.sharedRingtoneSyncStarted = sharedRingtoneSyncStarted;
  }

  private String getMaskedNumber() {
    return phoneUtils.maskNumber(formattedPhone);
  }

  public String getPhoneNumberHash() {
    return !TextUtils.isEmpty(getFormattedPhone()) ? ProxyCacheUtils.d(getFormattedPhone()) : "";
  }
}
