/*
 * Retrofit interface with two RxJava calls: one fetches the pins of a Pinterest section by
 * username and album, the other downloads the ads JSON.
 */
package com.dravivan.btspuzzlejigsaw.data.remote

import com.dravivan.btspuzzlejigsaw.data.remote.response.AdsJsonResponse
import com.dravivan.btspuzzlejigsaw.data.remote.response.ListPhotoPinterestResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {
    @GET("pidgets/sections/{username}/{album}/pins/")
    fun getImagePinterestSection(
        @Path("username") username: String,
        @Path("album") album: String
    ): Observable<ListPhotoPinterestResponse>

    @GET
    fun getAdsJson(@Url url: String): Single<AdsJsonResponse>
}
