package com.dravivan.btspuzzlejigsaw.data.remote

import com.dravivan.btspuzzlejigsaw.data.remote.response.AdsJsonResponse
import com.dravivan.btspuzzlejigsaw.data.remote.response.ListPhotoPinterestResponse
import io.reactivex.Observable as j_2
import io.reactivex.Single as n_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Url as y_2

interface ApiService {
    /**
     * The {username} and {album} placeholders match the parameter names; renaming one side alone
     * breaks substitution.
     */
    @f_2("pidgets/sections/{username}/{album}/pins/")
    fun getImagePinterestSection(
        @s_2("username") username: String,
        @s_2("album") album: String
    ): j_2<ListPhotoPinterestResponse>

    /**
     * No path is given here, so the address depends on the url argument.
     */
    @f_2
    fun getAdsJson(@y_2 url: String): n_2<AdsJsonResponse>
}
