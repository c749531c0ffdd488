/*
 * One shared video in a channel: its id and a timestamp, read from JSON with no setters.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

public class MediaItem{

	@SerializedName("videoId")
	private String videoId;

	/**
	 * A missing "timestamp" key leaves the primitive default of 0.
	 */
	@SerializedName("timestamp")
	private long timestamp;

	public String getVideoId(){
		return videoId;
	}

	public long getTimestamp(){ return timestamp; }

	@Override
	public String toString(){
		return
				"MediaItem{" +
						"videoId = '" + videoId + '\'' +
						",timestamp = '" + timestamp + '\'' +
						"}";
	}
}
