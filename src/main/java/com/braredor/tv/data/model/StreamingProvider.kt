/*
 * Pairs a provider's display name with an optional short code, and lists known names in two
 * companion maps.
 */
package com.braredor.tv.data.model

/**
 * Streaming provider with its display name and optional short code.
 */
data class StreamingProvider(
    val name: String,
    val code: String?
) {
    companion object {
        /**
         * Keyed by display name; mapOf keeps insertion order on iteration.
         */
        val providers = mapOf(
            "Netflix" to "nfx",
            "Disney+" to "dnp",
            "Apple TV" to "atp",
            "Paramount Plus" to "pmp",
            "Now TV" to "ntv",
            "Prime Video" to "prv"
        )

        /**
         * Every entry maps to null, matching the nullable code field.
         */
        val specialProviders = mapOf(
            "Worldwide Trending" to null,
            "Weekly Popular" to null
        )
    }
}
