/*
 * Gson models for the pins response: data holds the pins, and each pin carries its id, its two
 * image sizes and its aggregated stats. Every constructor parameter has a default, so the class
 * has a no-argument constructor. A key missing from the JSON therefore keeps its default (an empty
 * string, an empty list or a default object) instead of null.
 */
package com.dravivan.btspuzzlejigsaw.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The pins of one album section, as the pins API returns them.
 */
data class ListPhotoPinterestResponse(
    @SerializedName("data")
    val data: Data = Data(),
) {
    data class Data(
        @SerializedName("pins")
        val pins: List<Pin> = emptyList(),
    )

    data class Pin(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("images")
        val images: Images = Images(),
        @SerializedName("aggregated_pin_data")
        val aggregatedPinData: AggregatedPinData = AggregatedPinData(),
    )

    /**
     * The pin's picture in two widths: 237x as the thumbnail, 564x as the image to play.
     */
    data class Images(
        @SerializedName("237x")
        val thumbnail: PinImage = PinImage(),
        @SerializedName("564x")
        val original: PinImage = PinImage(),
    )

    data class PinImage(
        @SerializedName("url")
        val url: String = "",
    )
}
