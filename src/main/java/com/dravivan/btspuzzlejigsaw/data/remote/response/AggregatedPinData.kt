package com.dravivan.btspuzzlejigsaw.data.remote.response

import h8.b_2

/**
 * Holds the aggregated stats of a pin.
 */
data class AggregatedPinData(
    @b_2("aggregated_stats")
    val aggregatedStats: AggregatedStats = AggregatedStats(),
)
