/*
 * Retrofit interface for the user channel and username endpoints. Each method returns an
 * Observable of the parsed reply.
 */
package com.zalvelin.android.auth.model.profile;

import com.zalvelin.android.home.channel.model.ChannelApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProfileApi {
    @GET("user/channel/{user}")
    Observable<ChannelApiResponse> getPublicUserChannel(@Path("user") String username);

    /**
     * Same path as the overload above, with limit added as a query parameter. The other overload
     * sends no limit at all.
     */
    @GET("user/channel/{user}")
    Observable<ChannelApiResponse> getPublicUserChannel(@Path("user") String username,
                                                        @Query("limit") int limit);

    /**
     * Retrofit URL-encodes path values by default, so the userId stays within one path segment.
     */
    @GET("user/username/{userId}")
    Observable<UserNameApiResponse> getUsernameById(@Path("userId") String userId);

    @GET("user/username")
    Observable<ProfileApiResponse> getUsername();

    @GET("user/username/available")
    Observable<ProfileApiResponse> isUsernameAvailable(@Query("username") String username);

    /**
     * The body carries only the username field of UsernameDto.
     */
    @POST("user/username/set")
    Observable<ProfileApiResponse> setUsername(@Body UsernameDto usernameData);
}
