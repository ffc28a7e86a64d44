package com.braredor.tv.data.model

/**
 * Playlists found in a VixSrc embed page: the master, and the video and audio renditions by key.
 */
data class VixSrcPlaylistData(
    val masterUrl: String? = null,
    val videoUrls: Map<String, String> = emptyMap(),
    val audioUrls: Map<String, String> = emptyMap()
)
