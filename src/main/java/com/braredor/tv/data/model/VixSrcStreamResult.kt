package com.braredor.tv.data.model

/**
 * workingUrl is the first playlist that answered, preferring a master; null when none did.
 */
data class VixSrcStreamResult(
    val workingUrl: String?
)
