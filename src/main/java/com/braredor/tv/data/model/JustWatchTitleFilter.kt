/*
 * Filter criteria for a title query, serialized by Gson under the same key names as the
 * properties. Only objectTypes and packages lack a default, so every caller must supply them. Six
 * of the list fields default to empty lists.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchTitleFilter(
    @SerializedName("ageCertifications")
    val ageCertifications: List<String> = emptyList(),
    
    @SerializedName("excludeGenres")
    val excludeGenres: List<String> = emptyList(),
    
    @SerializedName("excludeProductionCountries")
    val excludeProductionCountries: List<String> = emptyList(),
    
    @SerializedName("genres")
    val genres: List<String> = emptyList(),
    
    @SerializedName("objectTypes")
    val objectTypes: List<String>,
    
    @SerializedName("productionCountries")
    val productionCountries: List<String> = emptyList(),
    
    @SerializedName("packages")
    val packages: List<String>?,
    
    @SerializedName("excludeIrrelevantTitles")
    val excludeIrrelevantTitles: Boolean = false,
    
    @SerializedName("presentationTypes")
    val presentationTypes: List<String> = emptyList(),
    
    @SerializedName("monetizationTypes")
    val monetizationTypes: List<String> = listOf("FREE", "FLATRATE", "ADS")
)
