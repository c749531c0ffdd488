/*
 * Shows one phone contact in the set-video list with a photo, name, subtitle and either a set
 * button or an edit icon. bindContact stores the contact and loads its photo, then picks the
 * button state by comparing the first media of the contact's channel with the given media. It
 * writes the name and subtitle and subscribes to contact updates so the row rebinds itself. bind
 * wraps it for cursor rows: it reads the contact from a cursor, then highlights the search query.
 * Recycling the row must call recycle to end the update subscription, and a tap emits SET_VIDEO
 * with the bound contact.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SetVideoContactViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.profilePicture)
  ImageView profilePicture;
  @BindView(R.id.contactName)
  TextView contactName;
  @BindView(R.id.contactNumber)
   TextView contactNumber;
  @BindView(R.id.setContact)
  Button setCustomButton;

  @BindView(R.id.editContactIcon)
  ImageView editContactIcon;

  /**
   * Set by bindContact and read by loadPhoto, setContactName and onSetContactClicked, so those
   * depend on a prior bind.
   */
  private Contact contact;
  private io.reactivex.subjects.PublishSubject<SetVideoEvent> selectionSubject = io.reactivex.subjects.PublishSubject.create();

  @Inject Context context;
  @Inject
  ContactManager contactRepository;
  @Inject
  UiUtils resourceProvider;
  /**
   * Subscription to contact updates for the currently bound contact; replaced on each bindContact
   * and ended by recycle.
   */
  private Disposable disposable;

  public SetVideoContactViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setvideo_contact, parent, false));
    VyngApplication.getInstance().getAppComponent().getMainComponent().injectSetVideoContactViewHolder(this);
    ButterKnife.bind(this, itemView);
  }

  public io.reactivex.subjects.PublishSubject<SetVideoEvent> getSelectionSubject() {
    return selectionSubject;
  }

  /**
   * Emits before changing visibility, so subscribers see the event even though the row then
   * switches to the edit icon.
   */
  @OnClick(R.id.setContact)
  void onSetContactClicked() {
    selectionSubject.onNext(new SetVideoEvent(SetVideoEvent.SetVideoAction.SET_VIDEO, contact));
    setCustomButton.setVisibility(View.INVISIBLE);
    editContactIcon.setVisibility(View.VISIBLE);
  }

  /**
   * Order matters: bindContact sets the contact field that setContactName reads, and it writes an
   * unhighlighted name and subtitle that setContactName then replaces with the query applied.
   */
  void bind(Cursor cursor, String query, Media media) {
    Contact contact = readContact(cursor);
    bindContact(contact, media);

    setContactName(query);
  }

  private Contact readContact(Cursor cursor) {
    return contactRepository.cursorToContact(cursor);
  }

  private void setContactName(String query) {


    // A null or empty query leaves the plain name; otherwise every match is coloured.
    if (!TextUtils.isEmpty(query)) {
      contactName.setText(highlightMatches(contact.getDisplayName(), query));
    } else {
      contactName.setText(contact.getDisplayName());
    }

    contactNumber.setText(formatSubtitle(contact, query));
  }

  /**
   * With no channel, or a channel whose media list is null or empty, the subtitle is the formatted
   * phone, highlighted when a query is given. With media, the types personal, custom, private and
   * temporary show the custom-video string, and any other type shows the channel's own title.
   */
  private CharSequence formatSubtitle(Contact contact, String query) {
    if (contact.getChannel() == null || contact.getChannel().getMediaList() == null ||
            contact.getChannel().getMediaList().size() == 0) {
      if (!TextUtils.isEmpty(query)) {
        return highlightMatches(contact.getFormattedPhone(), query);
      } else {
        return contact.getFormattedPhone();
      }
    } else {
          if (contact.getChannel().getType().equals("personal")||
                  contact.getChannel().getType().equals("custom")||
                  contact.getChannel().getType().equals("private")||
                  contact.getChannel().getType().equals("temporary")
                  ) {
              return context.getString(R.string.channel_title_custom_video);
          }else {
              return contact.getChannel().getTitle();
          }
    }
  }

  /**
   * Searches for the query in the lowercased name but places spans on the original name, so the
   * query must already be lowercase, as SetVideoCursorAdapter.setQuery makes it. Moving index on
   * by one, not by the query length, lets matches overlap: name Nana with query na colours 0 to 2
   * and 2 to 4, and aaa with aa colours 0 to 2 and 1 to 3.
   */
  private SpannableString highlightMatches(String name, String query) {
    String lowercaseText = name.toLowerCase();
    int queryLength = query.length();
    SpannableString result = new SpannableString(name);

    int index = 0;
    while ((index = lowercaseText.indexOf(query, index)) != -1) {
      result.setSpan(
          new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
          index,
          index + queryLength,
          0
      );

      index++;
    }
    return result;
  }

  void bindContact(Contact contact, Media media) {
    this.contact = contact;
    // loadPhoto reads the field assigned just above, so these two lines must keep this order.
    loadPhoto();

    // The row counts as already set only when the first media of the contact's channel equals the
    // given media; later items in the list are not checked.
    if (contact.getChannel() != null && contact.getChannel().getMediaList() != null &&
            contact.getChannel().getMediaList().size() > 0 &&
            contact.getChannel().getMediaList().get(0).equals(media)) {
      setCustomButton.setVisibility(View.INVISIBLE);
      editContactIcon.setVisibility(View.VISIBLE);
    } else {
      setCustomButton.setVisibility(View.VISIBLE);
      editContactIcon.setVisibility(View.INVISIBLE);
    }

    contactName.setText(contact.getDisplayName());
    contactNumber.setText(formatSubtitle(contact, null));
    // The previous subscription ends first, so a rebound row stops reacting to its old contact.
    if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    // Rebind whenever an update for this contact arrives.
    disposable = contactRepository.getContactUpdates()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(contactUpdate -> onContactUpdated(contact, media, contactUpdate))
        .subscribe();
  }

  /**
   * Updates match on lookup key via equals. A match rebinds with the new contact object, which
   * ends this subscription and opens one that captures the updated contact.
   */
  private void onContactUpdated(Contact oldContact, Media media, Contact contactUpdate) throws Exception {
    if (contactUpdate.getVyngLookupKey().equals(oldContact.getVyngLookupKey())) {
      bindContact(contactUpdate, media);
    }
  }

  /**
   * With no photo URI, any pending image load into the view is cleared before the tinted
   * placeholder is set, so a recycled row cannot later receive the previous contact's photo.
   */
  private void loadPhoto() {
    if (TextUtils.isEmpty(contact.getPhotoUri())) {
      GlideManagers.glideWith(context).clear(profilePicture);
      profilePicture.setImageDrawable(resourceProvider.getTintedDrawable(
          R.color.white,
          R.drawable.ic_account_circle_white_24dp
      ));
    } else {
      GlideManagers.glideWith(context)
          .load(contact.getPhotoUri())
          .centerCrop()
          .circleCrop()
          .into(profilePicture);
    }
  }

  /**
   * Called from both adapters' onViewRecycled so a recycled row stops rebinding on contact
   * updates.
   */
  void recycle() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
  }
}
