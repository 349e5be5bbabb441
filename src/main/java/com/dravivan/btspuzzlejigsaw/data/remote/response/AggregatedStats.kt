package com.dravivan.btspuzzlejigsaw.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * How often a pin was saved and marked done.
 */
data class AggregatedStats(
    @SerializedName("saves")
    val saves: Int = 0,
    @SerializedName("done")
    val done: Int = 0,
)
