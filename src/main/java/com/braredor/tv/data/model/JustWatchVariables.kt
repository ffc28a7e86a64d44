/*
 * Describes the variables of a JustWatch popular-titles query, with Gson writing each property
 * under a JSON key of the same name.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only popularTitlesFilter lacks a default, so callers must supply it; the rest default to
 * trending order, ten results, web, English and GB.
 */
data class JustWatchVariables(
    @SerializedName("popularTitlesSortBy") val popularTitlesSortBy: String = "TRENDING",
    @SerializedName("first") val first: Int = 10,
    @SerializedName("platform") val platform: String = "WEB",
    @SerializedName("sortRandomSeed") val sortRandomSeed: Int = 0,
    @SerializedName("afterCursor") val afterCursor: String = "",
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("popularTitlesFilter") val popularTitlesFilter: JustWatchTitleFilter,
    @SerializedName("language") val language: String = "en",
    @SerializedName("country") val country: String = "GB"
)
