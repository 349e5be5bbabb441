package com.dravivan.btspuzzlejigsaw.data.remote.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so the class can be built with no arguments, giving empty strings,
 * empty lists and an interstitialInverval of 0. Renaming a property leaves the string in its
 * annotation unchanged, and some names differ from that string, such as usernameAndBoard for
 * "username_board" and boardSections for "sections".
 */
data class AdsJsonResponse(
    //board
    @b_2("username_board")
    val usernameAndBoard: String = "",
    @b_2("sections")
    val boardSections: List<String> = emptyList(),
    //pub
    @b_2("pub_id")
    val pubId: String = "",
    @b_2("app_id")
    val appId: String = "",
    //admob
    @b_2("admob_banner_id")
    val admobBannerId: String = "",
    @b_2("admob_interstitial_id")
    val admobInterstitialId: String = "",
    @b_2("admob_native_id")
    val admobNativeId: String = "",
    @b_2("admob_rewarded_id")
    val admobRewardedId: String = "",
    @b_2("admob_rewarded_interstitial_id")
    val admobRewardedInterstitialId: String = "",
    @b_2("admob_open_app_id")
    val admobOpenAppId : String = "",
    //hpk
    @b_2("admob_hpk_1")
    val admobHpk1 : String = "",
    @b_2("admob_hpk_2")
    val admobHpk2 : String = "",
    @b_2("admob_hpk_3")
    val admobHpk3 : String = "",
    @b_2("admob_hpk_4")
    val admobHpk4 : String = "",
    @b_2("admob_hpk_5")
    val admobHpk5 : String = "",
    //facebook
    @b_2("fan_banner_id")
    val fanBannerId: String = "",
    @b_2("fan_interstitial_id")
    val fanInterstitialId: String = "",
    @b_2("fan_native_id")
    val fanNativeId: String = "",
    //startapp
    @b_2("startapp_app_id")
    val startappAppId: String = "",
    //interstitial functions
    @b_2("interstitial_inverval")
    val interstitialInverval : Int = 0,
    //list ads function
    @b_2("primary_ads")
    val primaryAds : String = "",
    @b_2("list_ads")
    val listAds : List<String> = emptyList(),
    //unity
    @b_2("unity_id")
    val unityId : String = "",
    @b_2("unity_banner")
    val unityBanner : String = "",
    @b_2("unity_interstitial")
    val unityInterstitial : String = "",
    @b_2("unity_rewarded")
    val unityRewarded : String = "",
)
