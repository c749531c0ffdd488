/*
 * One shared channel in the new ringtones response: channel id, contact and the list of media
 * items sent for it.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedChannelsItem{

	@SerializedName("channelId")
	private String channelId;

	@SerializedName("contact")
	private String contact;

	@SerializedName("media")
	private List<MediaItem> media;

	public String getChannelId(){
		return channelId;
	}

	public String getContact(){
		return contact;
	}

	public List<MediaItem> getMedia(){
		return media;
	}

	/**
	 * The string form leaves out channelId, labels the media list "medias", and prints the list
	 * through each MediaItem's own toString.
	 */
	@Override
	public String toString(){
		return
				"SharedChannelsItem{" +
						"contact = '" + contact + '\'' +
						",medias = '" + media + '\'' +
						"}";
	}
}
