/*
 * Gson root of the response data; popularTitles may be absent.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchData(
    @SerializedName("popularTitles") val popularTitles: JustWatchPopularTitles?
)
