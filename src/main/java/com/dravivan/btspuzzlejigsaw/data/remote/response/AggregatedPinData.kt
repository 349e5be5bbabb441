package com.dravivan.btspuzzlejigsaw.data.remote.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the aggregated stats of a pin.
 */
data class AggregatedPinData(
    @b_2("aggregated_stats")
    val aggregatedStats: AggregatedStats = AggregatedStats(),
)
