package com.braredor.tv.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braredor.tv.data.model.MediaItem

/**
 * A title saved as favourite by one profile. The id joins profile, type and TMDB id, so each
 * profile keeps its own row for the same title.
 */
@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "profile_id") val profileId: String,
    @ColumnInfo(name = "media_id") val mediaId: Int,
    @ColumnInfo(name = "media_type") val mediaType: String,
    val title: String,
    @ColumnInfo(name = "original_title") val originalTitle: String,
    val overview: String,
    @ColumnInfo(name = "poster_path") val posterPath: String?,
    @ColumnInfo(name = "backdrop_path") val backdropPath: String?,
    @ColumnInfo(name = "release_date") val releaseDate: String,
    @ColumnInfo(name = "vote_average") val voteAverage: Double,
    @ColumnInfo(name = "vote_count") val voteCount: Int,
    val popularity: Double,
    @ColumnInfo(name = "genre_ids") val genreIds: List<Int>,
    @ColumnInfo(name = "original_language") val originalLanguage: String,
    @ColumnInfo(name = "added_at") val addedAt: Long = System.currentTimeMillis()
) {
    /** The saved title as the lists show it; a show keeps its title and date under TV's names. */
    fun toMediaItem(): MediaItem {
        val isTv = mediaType == MediaItem.MEDIA_TYPE_TV
        return MediaItem(
            id = mediaId,
            title = if (isTv) null else title,
            originalTitle = if (isTv) null else originalTitle,
            name = if (isTv) title else null,
            originalName = if (isTv) originalTitle else null,
            mediaType = mediaType,
            overview = overview,
            posterPath = posterPath,
            backdropPath = backdropPath,
            releaseDate = if (isTv) "" else releaseDate,
            firstAirDate = if (isTv) releaseDate else "",
            voteAverage = voteAverage,
            voteCount = voteCount,
            popularity = popularity,
            originalLanguage = originalLanguage,
            genreIds = genreIds
        )
    }

    companion object {
        fun createId(profileId: String, mediaType: String, mediaId: Int): String = "${profileId}_${mediaType}_$mediaId"
    }
}
