/*
 * Stores and reads per-profile favorite media through FavoritesDao, scoping almost every call to
 * the id that ProfileManager reports as current. Each add method copies fields from a MediaItem,
 * Movie or TvShow into a FavoriteEntity and hands it to the DAO. Read methods return Flows that
 * map stored entities back to MediaItem on the IO dispatcher. When no profile is current, writes
 * do nothing and reads yield an empty list, false or zero instead of failing. Only
 * clearAllFavorites and getAllFavoritesForProfile skip the current-profile lookup.
 */
package com.braredor.tv.data.repository

import com.braredor.tv.data.database.FavoriteEntity
import com.braredor.tv.data.database.FavoritesDao
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.service.ProfileManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Singleton
class FavoritesRepository @Inject constructor(
    private val favoritesDao: FavoritesDao,
    private val profileManager: ProfileManager
) {
    
    /**
     * Get current active profile ID
     */
    private fun getCurrentProfileId(): String? {
        // A null result here is what every profile-scoped method below treats as "no active
        // profile", returning early with a neutral value.
        return profileManager.getCurrentProfileId()
    }
    
    /**
     * Add item to favorites for current profile
     */
    suspend fun addMediaItemToFavorites(item: MediaItem) {
        // With no current profile the item is silently not saved, and the caller gets no signal.
        val profileId = getCurrentProfileId() ?: return
        // The key is built from profile id, media type and media id, so each profile keeps its own
        // row for the same title. The release date comes from releaseDate for movies and
        // firstAirDate otherwise, and a null genre list is stored as empty.
        val favoriteEntity = FavoriteEntity(
            id = FavoriteEntity.createId(profileId, item.mediaType, item.id),
            profileId = profileId,
            mediaId = item.id,
            mediaType = item.mediaType,
            title = item.displayTitle,
            originalTitle = item.originalTitleForDisplay,
            overview = item.overview,
            posterPath = item.posterPath,
            backdropPath = item.backdropPath,
            releaseDate = if (item.isMovie()) item.releaseDate else item.firstAirDate,
            voteAverage = item.voteAverage,
            voteCount = item.voteCount,
            popularity = item.popularity,
            genreIds = item.genreIds ?: emptyList(),
            originalLanguage = item.originalLanguage
        )
        favoritesDao.addFavorite(favoriteEntity)
    }
    
    /**
     * Add Movie to favorites for current profile
     */
    suspend fun addMovieToFavorites(movie: Movie) {
        // The media type is fixed to "movie", the same string getFavoriteMovies queries with and
        // callers must pass to isFavorite and removeFromFavorites.
        val profileId = getCurrentProfileId() ?: return
        val favoriteEntity = FavoriteEntity(
            id = FavoriteEntity.createId(profileId, "movie", movie.id),
            profileId = profileId,
            mediaId = movie.id,
            mediaType = "movie",
            title = movie.title,
            originalTitle = movie.originalTitle,
            overview = movie.overview,
            posterPath = movie.posterPath,
            backdropPath = movie.backdropPath,
            releaseDate = movie.releaseDate,
            voteAverage = movie.voteAverage,
            voteCount = movie.voteCount,
            popularity = movie.popularity,
            genreIds = movie.genreIds,
            originalLanguage = movie.originalLanguage
        )
        favoritesDao.addFavorite(favoriteEntity)
    }
    
    /**
     * Add TvShow to favorites for current profile
     */
    suspend fun addTvShowToFavorites(tvShow: TvShow) {
        // The media type is fixed to "tv", matching the string getFavoriteTvShows queries with.
        val profileId = getCurrentProfileId() ?: return
        val favoriteEntity = FavoriteEntity(
            id = FavoriteEntity.createId(profileId, "tv", tvShow.id),
            profileId = profileId,
            mediaId = tvShow.id,
            mediaType = "tv",
            title = tvShow.name,
            originalTitle = tvShow.originalName,
            overview = tvShow.overview,
            posterPath = tvShow.posterPath,
            backdropPath = tvShow.backdropPath,
            releaseDate = tvShow.firstAirDate,
            voteAverage = tvShow.voteAverage,
            voteCount = tvShow.voteCount,
            popularity = tvShow.popularity,
            genreIds = tvShow.genreIds,
            originalLanguage = tvShow.originalLanguage
        )
        favoritesDao.addFavorite(favoriteEntity)
    }
    
    /**
     * Remove from favorites for current profile
     */
    suspend fun removeFromFavorites(mediaType: String, mediaId: Int) {
        val profileId = getCurrentProfileId() ?: return
        favoritesDao.removeFavoriteForProfile(profileId, mediaId, mediaType)
    }
    
    /**
     * Check if item is in favorites for current profile
     */
    suspend fun isFavorite(mediaType: String, mediaId: Int): Boolean {
        // No active profile reads as "not a favorite" rather than an error.
        val profileId = getCurrentProfileId() ?: return false
        return favoritesDao.isFavoriteForProfile(profileId, mediaId, mediaType)
    }
    
    /**
     * Get all favorites for current profile
     */
    fun getAllFavorites(): Flow<List<MediaItem>> {
        // The profile id is read once, when the Flow is built. An existing Flow keeps following
        // the old profile after a switch, so callers must call again to see the new profile's
        // list.
        val profileId = getCurrentProfileId() ?: return flowOf(emptyList())
        // flowOn(Dispatchers.IO) runs the DAO emission and the entity-to-MediaItem mapping off the
        // collector's dispatcher.
        return favoritesDao.getFavoritesForProfile(profileId).map { entities ->
            entities.map { it.toMediaItem() }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * Get favorites for current profile by type
     */
    fun getFavoritesByType(mediaType: String): Flow<List<MediaItem>> {
        val profileId = getCurrentProfileId() ?: return flowOf(emptyList())
        return favoritesDao.getFavoritesForProfileByType(profileId, mediaType).map { entities ->
            entities.map { it.toMediaItem() }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * Get favorites count for current profile
     */
    suspend fun getFavoritesCount(): Int {
        val profileId = getCurrentProfileId() ?: return 0
        return favoritesDao.getFavoritesCountForProfile(profileId)
    }
    
    /**
     * Clear favorites for current profile
     */
    suspend fun clearFavoritesForCurrentProfile() {
        val profileId = getCurrentProfileId() ?: return
        favoritesDao.clearFavoritesForProfile(profileId)
    }
    
    /**
     * Clear all favorites from all profiles
     */
    suspend fun clearAllFavorites() {
        // This deletes rows for every profile, not just the current one.
        favoritesDao.clearAllFavorites()
    }
    
    /**
     * Check if item is in favorites for current profile (Flow version)
     */
    suspend fun isFavoriteFlow(mediaType: String, mediaId: Int): Flow<Boolean> {
        // As with getAllFavorites, the returned Flow stays bound to the profile that was current
        // at call time.
        val profileId = getCurrentProfileId() ?: return flowOf(false)
        return favoritesDao.isFavoriteForProfileFlow(profileId, mediaId, mediaType)
    }
    
    /**
     * Get all favorites for specific profile, or an empty list on failure
     */
    suspend fun getAllFavoritesForProfile(profileId: String): List<FavoriteEntity> {
        // Any exception from the DAO is swallowed and returned as an empty list, so callers cannot
        // tell a failed read from a profile with no favorites.
        return try {
            favoritesDao.getFavoritesForProfileSync(profileId)
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    /**
     * Toggle favorite status for current profile
     */
    suspend fun toggleFavorite(mediaType: String, mediaId: Int, mediaItem: MediaItem) {
        // The check and the change are two separate DAO calls. The check and the removal use the
        // mediaType and mediaId arguments, while the add takes type and id from mediaItem, so both
        // must describe the same item.
        val isFav = isFavorite(mediaType, mediaId)
        if (isFav) {
            removeFromFavorites(mediaType, mediaId)
        } else {
            addMediaItemToFavorites(mediaItem)
        }
    }
    
    /**
     * Get all movie favorites for current profile
     */
    fun getFavoriteMovies(): Flow<List<MediaItem>> {
        return getFavoritesByType("movie")
    }
    
    /**
     * Get all TV show favorites for current profile
     */
    fun getFavoriteTvShows(): Flow<List<MediaItem>> {
        return getFavoritesByType("tv")
    }
}
