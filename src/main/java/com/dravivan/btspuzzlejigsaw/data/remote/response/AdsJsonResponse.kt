package com.dravivan.btspuzzlejigsaw.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments, giving empty strings,
 * empty lists and an interstitialInterval of 0. Renaming a property leaves the string in its
 * annotation unchanged, and some names differ from that string, such as usernameAndBoard for
 * "username_board" and boardSections for "sections".
 */
data class AdsJsonResponse(
    //board
    @SerializedName("username_board")
    val usernameAndBoard: String = "",
    @SerializedName("sections")
    val boardSections: List<String> = emptyList(),
    //pub
    @SerializedName("pub_id")
    val pubId: String = "",
    @SerializedName("app_id")
    val appId: String = "",
    //admob
    @SerializedName("admob_banner_id")
    val admobBannerId: String = "",
    @SerializedName("admob_interstitial_id")
    val admobInterstitialId: String = "",
    @SerializedName("admob_native_id")
    val admobNativeId: String = "",
    @SerializedName("admob_rewarded_id")
    val admobRewardedId: String = "",
    @SerializedName("admob_rewarded_interstitial_id")
    val admobRewardedInterstitialId: String = "",
    @SerializedName("admob_open_app_id")
    val admobOpenAppId : String = "",
    //hpk
    @SerializedName("admob_hpk_1")
    val admobHpk1 : String = "",
    @SerializedName("admob_hpk_2")
    val admobHpk2 : String = "",
    @SerializedName("admob_hpk_3")
    val admobHpk3 : String = "",
    @SerializedName("admob_hpk_4")
    val admobHpk4 : String = "",
    @SerializedName("admob_hpk_5")
    val admobHpk5 : String = "",
    //facebook
    @SerializedName("fan_banner_id")
    val fanBannerId: String = "",
    @SerializedName("fan_interstitial_id")
    val fanInterstitialId: String = "",
    @SerializedName("fan_native_id")
    val fanNativeId: String = "",
    //startapp
    @SerializedName("startapp_app_id")
    val startappAppId: String = "",
    //interstitial functions
    @SerializedName("interstitial_inverval")
    val interstitialInterval : Int = 0,
    //list ads function
    @SerializedName("primary_ads")
    val primaryAds : String = "",
    @SerializedName("list_ads")
    val listAds : List<String> = emptyList(),
    //unity
    @SerializedName("unity_id")
    val unityId : String = "",
    @SerializedName("unity_banner")
    val unityBanner : String = "",
    @SerializedName("unity_interstitial")
    val unityInterstitial : String = "",
    @SerializedName("unity_rewarded")
    val unityRewarded : String = "",
)
