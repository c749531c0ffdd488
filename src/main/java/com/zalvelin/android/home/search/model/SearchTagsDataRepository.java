/*
 * Fetches search content and suggestions from the server, checks each response and logs analytics
 * for it. Both public methods build a SearchTagsApi service, wrap the call in the client's
 * withRetry and filter with a private check; a response that fails the check is dropped, so the
 * subscriber sees no item for it. The content check also rewrites the response, keeping only media
 * that MediaRepository accepts.
 */
package com.zalvelin.android.home.search.model;

import android.os.Bundle;

import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SearchTagsDataRepository {

  /**
   * Page size sent as limit on every content request.
   */
  public static final Integer DEFAULT_LIMIT = 20;

  private final AnalyticsHub analytics;
  private final ApiClient apiClient;
  private final MediaRepository mediaHelper;
  private final FeatureFlags experimentConfig;

  public SearchTagsDataRepository(ApiClient apiClient,
                                  AnalyticsHub analytics,
                                  MediaRepository mediaHelper,
                                  FeatureFlags experimentConfig) {
    this.analytics = analytics;
    this.apiClient = apiClient;
    this.mediaHelper = mediaHelper;
    this.experimentConfig = experimentConfig;
  }


  public Observable<ContentResponse> getContent(String query, int page) {
    // A network or parse error becomes an empty completion before the filter, so the subscriber
    // gets neither an item nor an error.
    return apiClient.withRetry(
        apiClient.createService(SearchTagsApi.class).getContent(query, DEFAULT_LIMIT, page)
            .onErrorResumeNext(Observable.<ContentResponse>empty())
            .filter(r -> isValidContentResponse(query, r)));
  }

  private boolean isValidContentResponse(String query, ContentResponse response) throws Exception {
    // Both getters replace null with an empty list, so only the result flag can make this check
    // fail.
    if (response.getResult() && response.getVideos() != null && response.getChannels() != null) {
      // Logging runs before filtering, so RET_MEDIA counts every media item the server sent: with
      // 5 items of which 2 are invalid, analytics records 5 while the subscriber receives 3.
      logContentSearch(query, response);

      // Filter out media which does not pass the validity check
      List<Media> oldList = response.getVideos();

      List<Media> newList = new ArrayList<>();
      for (Media media: oldList){
        if ( mediaHelper.isValidMedia(media) ){
          newList.add(media);
          // The thumbnail is updated only for media that pass the check.
          media.updateCurrentThumbnail();
        } else {
          Timber.e("SearchTagsDataRepository::getContent: invalid media!");
        }
      }

      // The filtered list replaces the original inside the same response object that the filter
      // passes downstream.
      response.setMedia(newList);

      return true;
    } else {
      Timber.e("getTagsFromServer: Error while server request");
      return false;
    }
  }

  /**
   * Unlike getContent, errors here are not swallowed and reach withRetry and the subscriber.
   */
  public Observable<SearchTagsApiResponse> getSuggestions(String query, int limit, String category) {
    return apiClient.withRetry(apiClient.createService(SearchTagsApi.class).getSuggestions(query, limit)
        .filter(r -> isValidSuggestionResponse(category, query, r)));
  }

  private boolean isValidSuggestionResponse(final String category, final String query, final SearchTagsApiResponse searchTagsApiResponse) throws Exception {
    if (searchTagsApiResponse.getResult() && searchTagsApiResponse.getSuggestions() != null) {
      // The category must be non-null, since equals is called on it; the "upload" category passes
      // the check without an analytics event.
      if (!category.equals("upload")) logTagSearch(query, category, searchTagsApiResponse.getSuggestions().size());
      return true;
    } else {
      Timber.e("getTagsFromServer: Error while server request");
      return false;
    }
  }

  private void logTagSearch(String query, String category, int totalResult) {
    Bundle params = new Bundle();
    params.putString("QUERY", query);
    params.putString("RET_TAGS", Integer.toString(totalResult));
    params.putString("item_category", category);

    analytics.logEvent("search_tag", params);
  }

  private void logContentSearch(String query, ContentResponse searchTagsApiResponse) {
    Bundle params = new Bundle();
    params.putString("QUERY", query);
    params.putString("RET_CHANNELS", Integer.toString(searchTagsApiResponse.getChannels().size()));
    params.putString("RET_MEDIA", Integer.toString(searchTagsApiResponse.getVideos().size()));

    // Records whether the tik_tok flag is on, as the string "true" or "false".
    params.putString("search_icon_tik_tok", String.valueOf(experimentConfig.isEnabled("tik_tok")));

    analytics.logEvent("search_tag_media_channels", params);
  }
}
