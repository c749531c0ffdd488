/*
 * Describes one channel in search results with thumbnail, title, id and type, read by Gson from
 * the channel lists or built directly through the constructor.
 */
package com.zalvelin.android.home.search.model;

import com.google.gson.annotations.SerializedName;

public class SearchChannelsItem {

  @SerializedName("thumbnail")
  private String thumbnail;

  @SerializedName("title")
  private String title;

  @SerializedName("channelId")
  private String channelId;

  @SerializedName("type")
  private String type;

  public SearchChannelsItem(String thumbnail, String title, String channelId, String type) {
    this.thumbnail = thumbnail;
    this.title = title;
    this.channelId = channelId;
    this.type = type;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Exposes the JSON channelId under the name getServerUid; both refer to the same field.
   */
  public String getServerUid() {
    return channelId;
  }

  /**
   * The type stays the raw server string, unlike Suggestion, which maps its type to an enum.
   */
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return
            "ChannelsItem{" +
                    "thumbnail = '" + thumbnail + '\'' +
                    ",title = '" + title + '\'' +
                    ",channelId = '" + channelId + '\'' +
                    ",type = '" + type + '\'' +
                    "}";
  }
}
