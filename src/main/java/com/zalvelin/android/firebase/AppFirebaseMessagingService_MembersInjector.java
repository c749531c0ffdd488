/*
 * Fills the four handler fields of AppFirebaseMessagingService from separate Providers. The
 * service reads these fields in its constructor, right after injection, to build its listener
 * list, so every field set here becomes one dispatch target for incoming messages.
 */
package com.zalvelin.android.firebase;

import com.zalvelin.android.contacts.ContactPushListener;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.FirebaseMessageHandler;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppFirebaseMessagingService_MembersInjector implements MembersInjector<AppFirebaseMessagingService> {

    private final Provider<AskFriendMessageHandler> askFriendHandlerProvider;
    private final Provider<FirebaseMessageHandler> galleryUploadHandlerProvider;
    private final Provider<ContactPushListener> contactsHandlerProvider;
    private final Provider<SharedVyngtoneHelper> vyngToneHandlerProvider;

    /**
     * The providers are stored, not resolved; nothing is fetched until injectMembers runs.
     */
    public AppFirebaseMessagingService_MembersInjector(Provider<AskFriendMessageHandler> askFriendHandlerProvider,
            Provider<FirebaseMessageHandler> galleryUploadHandlerProvider,
            Provider<ContactPushListener> contactsHandlerProvider,
            Provider<SharedVyngtoneHelper> vyngToneHandlerProvider) {
        this.askFriendHandlerProvider = askFriendHandlerProvider;
        this.galleryUploadHandlerProvider = galleryUploadHandlerProvider;
        this.contactsHandlerProvider = contactsHandlerProvider;
        this.vyngToneHandlerProvider = vyngToneHandlerProvider;
    }

    @Override
    public void injectMembers(AppFirebaseMessagingService instance) {
        // Each provider is queried once per call. The order of assignment here does not affect
        // dispatch, because the service fixes the listener order when it builds its list.
        injectAskFriendHandler(instance, askFriendHandlerProvider.get());
        injectGalleryUploadHandler(instance, galleryUploadHandlerProvider.get());
        injectContactsHandler(instance, contactsHandlerProvider.get());
        injectVyngToneHandler(instance, vyngToneHandlerProvider.get());
    }

    /**
     * These static setters let a component assign one handler from a value it already holds. They
     * work because the target fields are package-private and this class shares their package.
     */
    public static void injectAskFriendHandler(AppFirebaseMessagingService instance,
            AskFriendMessageHandler askFriendHandler) {
        instance.askFriendHandler = askFriendHandler;
    }

    public static void injectGalleryUploadHandler(AppFirebaseMessagingService instance,
            FirebaseMessageHandler galleryUploadHandler) {
        instance.galleryUploadHandler = galleryUploadHandler;
    }

    public static void injectContactsHandler(AppFirebaseMessagingService instance,
            ContactPushListener contactsHandler) {
        instance.contactsHandler = contactsHandler;
    }

    public static void injectVyngToneHandler(AppFirebaseMessagingService instance,
            SharedVyngtoneHelper vyngToneHandler) {
        instance.vyngToneHandler = vyngToneHandler;
    }
}
