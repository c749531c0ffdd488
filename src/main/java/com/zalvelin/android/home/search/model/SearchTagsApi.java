/*
 * Declares the Retrofit endpoints for search: tags, suggestions and paged content, each sending
 * the text as q with a result limit and returning an RxJava Observable.
 */
package com.zalvelin.android.home.search.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchTagsApi {
    @GET("search/tags/")
    Observable<Object> getTags(@Query("q") String query, @Query("limit") Integer limit);

    @GET("search/suggestions")
    Observable<SearchTagsApiResponse> getSuggestions(@Query("q") String query, @Query("limit") Integer limit);

    @GET("search/content")
    Observable<ContentResponse> getContent(@Query("q") String query, @Query("limit") Integer limit,
                                           @Query("page") Integer page);
}
