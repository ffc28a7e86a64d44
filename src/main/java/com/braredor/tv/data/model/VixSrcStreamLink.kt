/*
 * A candidate stream URL with its type, optional quality and working flag.
 */
package com.braredor.tv.data.model

data class VixSrcStreamLink(
    val url: String,
    val type: StreamType,
    val quality: String? = null,
    val isWorking: Boolean = false
)
