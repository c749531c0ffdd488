/*
 * Holds the parsed reply of the suggestions endpoint: a result flag, a list of suggestions and a
 * list of public user channels. Both list getters substitute an empty list for a missing field and
 * keep it, so later calls return the same instance. Each Suggestion turns its raw type string into
 * a SuggestionType only when asked.
 */
package com.zalvelin.android.home.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchTagsApiResponse {

  @SerializedName("suggestions")
  private List<Suggestion> suggestions;

  @SerializedName("result")
  private boolean result;

  @SerializedName("public_user_channels")
  private List<PublicChannel> publicUserChannels;

  public boolean getResult() {
    return result;
  }

  public List<Suggestion> getSuggestions() {
    if (suggestions == null) {
      suggestions = new ArrayList<>();
    }

    return suggestions;
  }

  public List<PublicChannel> getPublicUserChannels() {
    if (publicUserChannels == null) {
      publicUserChannels = new ArrayList<>();
    }

    return publicUserChannels;
  }

  @Override
  public String toString() {
    return
        "SearchTagsApiResponse{" +
            "result = '" + result + '\'' +
            ",suggestions = '" + suggestions + '\'' +
            ",publicUserChannels = '" + publicUserChannels + '\'' +
            "}";
  }

  public enum SuggestionType {

    TAG,
    USER
  }

  public static class Suggestion {

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;//tag user

    public void setTitle(String title) {
      this.title = title;
    }

    public void setThumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
    }

    public String getTitle() {
      return title;
    }


    public String getThumbnail() {
      return thumbnail;
    }

    public SuggestionType getType() {
      // Only the exact lowercase string "tag" yields TAG; any other value, including null or
      // "Tag", maps to USER.
      return "tag".equals(type) ? SuggestionType.TAG : SuggestionType.USER;
    }
  }
}
