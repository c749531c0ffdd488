/*
 * Carries the thumbnail and title of a public user channel as Gson reads them from a suggestions
 * response; there are no setters, so only deserialization fills them.
 */
package com.zalvelin.android.home.search.model;

import com.google.gson.annotations.SerializedName;

public class PublicChannel {

  @SerializedName("thumbnail")
  private String thumbnail;

  @SerializedName("title")
  private String title;

  public String getThumbnail() {
    return thumbnail;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return
        "SearchPublicChannelsApiResponse{" +
            "title = '" + title + '\'' +
            ",thumbnail = '" + thumbnail + '\'' +
            "}";
  }
}
