/*
 * Assigns the dependency fields of SystemGallerySyncJobService from outside the class, with one
 * static method per field. Each method writes the given value straight into the matching
 * package-private field of the given instance, which is why it must share the service's package.
 * The service reads these fields in onStartJob and onRun, so they must be set before the job
 * starts.
 */
package com.zalvelin.android.video.services;

import android.content.Context;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.util.AndroidHelper;

import dagger.MembersInjector;
import io.objectbox.BoxStore;

public final class SystemGallerySyncJobServiceInjector implements MembersInjector<SystemGallerySyncJobService> {

	public static void injectChannelRepository(SystemGallerySyncJobService instance, ChannelDataRepository channelRepository) {
		instance.channelRepository = channelRepository;
	}

	public static void injectContext(SystemGallerySyncJobService instance, Context context) {
		instance.context = context;
	}

	public static void injectBoxStore(SystemGallerySyncJobService instance, BoxStore boxStore) {
		instance.boxStore = boxStore;
	}

	public static void injectVideoCache(SystemGallerySyncJobService instance, MediaCache videoCache) {
		instance.videoCache = videoCache;
	}

	public static void injectPreferences(SystemGallerySyncJobService instance, AndroidHelper preferences) {
		instance.preferences = preferences;
	}

	public static void injectMediaUtils(SystemGallerySyncJobService instance, MediaRepository mediaUtils) {
		instance.mediaUtils = mediaUtils;
	}

	public static void injectSchedulerProvider(SystemGallerySyncJobService instance, SchedulerProvider schedulerProvider) {
		instance.schedulerProvider = schedulerProvider;
	}

	@Override
	public void injectMembers(SystemGallerySyncJobService instance) {
		throw new UnsupportedOperationException();
	}
}
