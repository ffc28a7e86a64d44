/*
 * Declares the reads and writes of resume points. Upserts, progress updates and deletes are keyed
 * by profile, TMDB id, media type and optional season and episode, and lists per profile come both
 * as observed flows and as one-shot suspend reads. performCleanup is the one method with a body
 * here, and it only chains two of the delete calls.
 */
package com.braredor.tv.data.database

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * Resume points in continue_watching; the SQL is in ContinueWatchingDao_Impl. A null season or
 * episode matches any.
 */
@Dao
interface ContinueWatchingDao {
    suspend fun insertOrUpdate(item: ContinueWatchingEntity): Long

    /**
     * The timestamp default is evaluated on each call, so callers that omit it stamp the current
     * time.
     */
    suspend fun updateProgress(
        profileId: String,
        tmdbId: Int,
        mediaType: String,
        progressSeconds: Int,
        totalDurationSeconds: Int?,
        videoFrameUrl: String?,
        season: Int?,
        episode: Int?,
        timestamp: Long = System.currentTimeMillis()
    ): Int

    suspend fun deleteContinueWatchingItem(
        profileId: String,
        tmdbId: Int,
        mediaType: String,
        season: Int?,
        episode: Int?
    ): Int

    suspend fun deleteById(id: Long): Int

    suspend fun deleteOldItems(cutoffTimestamp: Long): Int

    suspend fun deleteCompletedItems(): Int

    suspend fun clearForProfile(profileId: String): Int

    /**
     * The flow re-emits after changes. getContinueWatchingForProfileSync below reads the same kind
     * of list once.
     */
    fun getContinueWatchingForProfile(profileId: String, limit: Int): Flow<List<ContinueWatchingEntity>>

    suspend fun getAllItems(): List<ContinueWatchingEntity>

    suspend fun getContinueWatchingForProfileSync(profileId: String, limit: Int): List<ContinueWatchingEntity>

    suspend fun getContinueWatchingItem(
        profileId: String,
        tmdbId: Int,
        mediaType: String,
        season: Int?,
        episode: Int?
    ): ContinueWatchingEntity?

    suspend fun exists(profileId: String, tmdbId: Int, mediaType: String, season: Int?, episode: Int?): Boolean

    suspend fun getCountForProfile(profileId: String): Int

    /**
     * Drops what was last watched more than 30 days ago, and what was watched to the end.
     */
    suspend fun performCleanup() {
        // 30L makes the product a Long: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is
        // above Int.MAX_VALUE (2,147,483,647) and would overflow in Int arithmetic.
        deleteOldItems(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000)
        // The two deletes run one after the other as separate calls, not inside one transaction.
        deleteCompletedItems()
    }
}
