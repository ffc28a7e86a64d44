package com.braredor.tv.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where a profile stopped in a movie or an episode. season and episode are null for movies.
 */
@Entity(tableName = "continue_watching")
data class ContinueWatchingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "profile_id") val profileId: String,
    @ColumnInfo(name = "tmdb_id") val tmdbId: Int,
    @ColumnInfo(name = "media_type") val mediaType: String,
    val season: Int?,
    val episode: Int?,
    @ColumnInfo(name = "progress_seconds") val progressSeconds: Int,
    @ColumnInfo(name = "total_duration_seconds") val totalDurationSeconds: Int?,
    @ColumnInfo(name = "last_watched_timestamp") val lastWatchedAt: Long,
    @ColumnInfo(name = "media_title") val mediaTitle: String,
    @ColumnInfo(name = "episode_title") val episodeTitle: String?,
    @ColumnInfo(name = "media_poster_url") val mediaPosterUrl: String?,
    @ColumnInfo(name = "video_frame_url") val videoFrameUrl: String?,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long
) {
    /** The title, with "S1E2" for an episode. */
    val displayTitle: String
        get() = if (season != null && episode != null) "$mediaTitle S${season}E$episode" else mediaTitle

    /** Share watched, 0 to 100; 0 when the duration is unknown. */
    val progressPercentage: Int
        get() = if (totalDurationSeconds != null && totalDurationSeconds > 0)
            (progressSeconds * 100L / totalDurationSeconds).toInt() else 0

    /** Minutes watched, with the total when it is known: "12 / 95 min". */
    val formattedProgress: String
        get() = if (totalDurationSeconds != null && totalDurationSeconds > 0)
            "${progressSeconds / 60} / ${totalDurationSeconds / 60} min" else "${progressSeconds / 60} min"
}
