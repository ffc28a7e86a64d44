/*
 * Profile-scoped favourite operations: add, remove by profile, media id and type, count and clear.
 * Reads come as one-shot suspend calls or as flows that re-emit whenever the favorites table
 * changes.
 */
package com.braredor.tv.data.database

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * Favourites in favorites, newest first; the SQL is in FavoritesDao_Impl.
 */
@Dao
interface FavoritesDao {
    /**
     * A repeated add with the same id replaces the row rather than failing.
     */
    suspend fun addFavorite(favorite: FavoriteEntity)

    suspend fun removeFavoriteForProfile(profileId: String, mediaId: Int, mediaType: String)

    suspend fun isFavoriteForProfile(profileId: String, mediaId: Int, mediaType: String): Boolean

    suspend fun getFavoritesCountForProfile(profileId: String): Int

    suspend fun clearFavoritesForProfile(profileId: String)

    /**
     * Clears every profile's favourites, unlike clearFavoritesForProfile.
     */
    suspend fun clearAllFavorites()

    suspend fun getFavoritesForProfileSync(profileId: String): List<FavoriteEntity>

    fun getFavoritesForProfile(profileId: String): Flow<List<FavoriteEntity>>

    /**
     * mediaType is compared exactly, so it must equal the stored string, such as
     * MediaItem.MEDIA_TYPE_TV.
     */
    fun getFavoritesForProfileByType(profileId: String, mediaType: String): Flow<List<FavoriteEntity>>

    /**
     * The flow form of isFavoriteForProfile, so a favourite toggle updates the UI without polling.
     */
    fun isFavoriteForProfileFlow(profileId: String, mediaId: Int, mediaType: String): Flow<Boolean>
}
