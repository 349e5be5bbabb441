package com.dravivan.btspuzzlejigsaw.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Holds the aggregated stats of a pin.
 */
data class AggregatedPinData(
    @SerializedName("aggregated_stats")
    val aggregatedStats: AggregatedStats = AggregatedStats(),
)
