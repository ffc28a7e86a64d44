/*
 * Keeps per-profile continue-watching records in a local database through the DAO, tying most
 * reads and writes to whatever profile ProfileManager reports as current at the moment of the
 * call. The two write paths, saveProgress and updateProgress, first pass progress through two
 * threshold checks. Too little progress is skipped without an error, and progress at or past the
 * completion threshold deletes the entry instead of storing it. Suspend methods run DAO work on
 * the IO dispatcher and turn exceptions into Result failures or into empty, zero, null or false
 * defaults, while the Flow readers use flowOn. A full save finishes by asking the DAO to clean up.
 */
package com.braredor.tv.data.repository

import com.braredor.tv.data.database.ContinueWatchingDao
import com.braredor.tv.data.database.ContinueWatchingEntity
import com.braredor.tv.service.ProfileManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Singleton scope gives every injection site one repository instance over the same DAO and profile
 * manager.
 */
@Singleton
class ContinueWatchingRepository @Inject constructor(
    private val continueWatchingDao: ContinueWatchingDao,
    private val profileManager: ProfileManager
) {
    /**
     * Thresholds are compared against percentages on a 0–100 scale, not fractions.
     */
    companion object {
        private const val TAG = "ContinueWatchingRepository"

        // Cleanup constants
        private const val MIN_PROGRESS_SECONDS = 30 // Minimum 30 seconds to save
        /**
         * With a known duration, progress must also reach this share; for example, 120 of 3000
         * seconds is 4% and is not saved.
         */
        private const val MIN_PROGRESS_PERCENTAGE = 5 // Minimum 5% to save
        /**
         * At 2700 of 3000 seconds the progress is exactly 90%, so the entry is deleted; 2699
         * seconds gives about 89.97% and the entry is kept.
         */
        private const val MAX_PROGRESS_PERCENTAGE = 90 // Remove when 90%+ watched
        /**
         * Caps only the two Flow readers; the synchronous list reader passes its own, larger
         * limit.
         */
        private const val MAX_CONTINUE_WATCHING_ITEMS = 20
    }


    /**
     * Answers whether the item counts as finished, so callers delete its entry instead of saving
     * it.
     */
    private fun shouldRemoveFromContinueWatching(progressSeconds: Int, totalDurationSeconds: Int?): Boolean {
        // Without a positive duration no percentage exists, so the item is never treated as
        // finished and stays in the list.
        if (totalDurationSeconds == null || totalDurationSeconds <= 0) {
            return false // Can't calculate percentage without duration
        }

        // Float division avoids integer truncation; for example, 2699/3000 would give 0 in Int
        // arithmetic instead of 0.8997.
        val progressPercentage = (progressSeconds.toFloat() / totalDurationSeconds) * 100
        return progressPercentage >= MAX_PROGRESS_PERCENTAGE
    }

    /**
     * Check if progress should be saved based on time and percentage
     */
    private fun shouldSaveProgress(progressSeconds: Int, totalDurationSeconds: Int?): Boolean {
        // Check minimum seconds threshold
        if (progressSeconds < MIN_PROGRESS_SECONDS) {
            // Short sessions under 30 seconds are dropped whatever the duration is.
            return false
        }

        // If we have total duration, check percentage threshold
        if (totalDurationSeconds != null && totalDurationSeconds > 0) {
            // Only reached with at least 30 seconds of progress and a positive duration, so both
            // thresholds must hold.
            val progressPercentage = (progressSeconds.toFloat() / totalDurationSeconds) * 100
            return progressPercentage >= MIN_PROGRESS_PERCENTAGE
        }

        // If no duration info, the seconds threshold alone decides
        return progressSeconds >= MIN_PROGRESS_SECONDS
    }

    /**
     * Fails with IllegalStateException when no profile is selected; DAO exceptions are also
     * returned as failures rather than thrown.
     */
    suspend fun clearContinueWatchingForCurrentProfile(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val currentProfileId = profileManager.getCurrentProfileId()
                ?: return@withContext Result.failure(IllegalStateException("No current profile selected"))

            continueWatchingDao.clearForProfile(currentProfileId)

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get all continue watching items for a profile (synchronous)
     */
    suspend fun getAllContinueWatchingForProfile(
        profileId: String
    ): List<ContinueWatchingEntity> = withContext(Dispatchers.IO) {
        try {
            // Fixed limit of 1000 rows, well above the cap of 20 used by the Flow readers; any DAO
            // error becomes an empty list.
            continueWatchingDao.getContinueWatchingForProfileSync(profileId, 1000)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Get count of continue watching items for current profile
     */
    suspend fun getContinueWatchingCount(): Int = withContext(Dispatchers.IO) {
        try {
            // Zero stands for both "no profile selected" and "no rows", so callers cannot tell the
            // two apart.
            val currentProfileId = profileManager.getCurrentProfileId() ?: return@withContext 0
            continueWatchingDao.getCountForProfile(currentProfileId)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The profile id is read once, at call time, so the returned Flow keeps following that profile
     * even after the current profile changes. With no profile selected this throws at once instead
     * of returning a failure.
     */
    fun getContinueWatchingForCurrentProfile(): Flow<List<ContinueWatchingEntity>> {
        val currentProfileId = profileManager.getCurrentProfileId()
            ?: throw IllegalStateException("No current profile selected")

        return continueWatchingDao.getContinueWatchingForProfile(
            profileId = currentProfileId,
            limit = MAX_CONTINUE_WATCHING_ITEMS
        ).flowOn(Dispatchers.IO)
    }

    /**
     * Same query as the current-profile variant but with an explicit id, so it works without a
     * selected profile.
     */
    fun getContinueWatchingForProfile(profileId: String): Flow<List<ContinueWatchingEntity>> {
        return continueWatchingDao.getContinueWatchingForProfile(
            profileId = profileId,
            limit = MAX_CONTINUE_WATCHING_ITEMS
        ).flowOn(Dispatchers.IO)
    }

    /**
     * Get a specific continue watching item
     */
    suspend fun getContinueWatchingItem(
        tmdbId: Int,
        mediaType: String,
        season: Int? = null,
        episode: Int? = null
    ): ContinueWatchingEntity? = withContext(Dispatchers.IO) {
        try {
            // Returns null both when no profile is selected and when the DAO throws, the same
            // value as a missing row.
            val currentProfileId = profileManager.getCurrentProfileId() ?: return@withContext null
            continueWatchingDao.getContinueWatchingItem(
                profileId = currentProfileId,
                tmdbId = tmdbId,
                mediaType = mediaType,
                season = season,
                episode = episode
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Check if there's continue watching data for current profile
     */
    suspend fun hasContinueWatchingData(
        tmdbId: Int,
        mediaType: String,
        season: Int? = null,
        episode: Int? = null
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // False is returned when no profile is selected, so a missing profile looks like "no
            // data".
            val currentProfileId = profileManager.getCurrentProfileId() ?: return@withContext false
            continueWatchingDao.exists(
                profileId = currentProfileId,
                tmdbId = tmdbId,
                mediaType = mediaType,
                season = season,
                episode = episode
            )
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Perform automatic cleanup
     */
    suspend fun performCleanup() = withContext(Dispatchers.IO) {
        try {
            // Failures are only logged, never rethrown, so a cleanup error cannot fail a save that
            // has already been written.
            continueWatchingDao.performCleanup()

            android.util.Log.d(TAG, "Cleanup completed")
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Error during cleanup", e)
        }
    }

    /**
     * Remove a specific item from continue watching
     */
    suspend fun removeContinueWatchingItem(
        tmdbId: Int,
        mediaType: String,
        season: Int? = null,
        episode: Int? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Season and episode are passed as given; movie entries are normally addressed with
            // both left null.
            val currentProfileId = profileManager.getCurrentProfileId()
                ?: return@withContext Result.failure(IllegalStateException("No current profile selected"))

            continueWatchingDao.deleteContinueWatchingItem(
                profileId = currentProfileId,
                tmdbId = tmdbId,
                mediaType = mediaType,
                season = season,
                episode = episode
            )

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Remove a continue watching item by ID
     */
    suspend fun removeContinueWatchingItemById(id: Long): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Deletes by primary key and ignores the current profile.
            continueWatchingDao.deleteById(id)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Save or update continue watching progress for current profile
     */
    suspend fun saveProgress(
        tmdbId: Int,
        mediaType: String,
        progressSeconds: Int,
        totalDurationSeconds: Int?,
        mediaTitle: String,
        episodeTitle: String? = null,
        mediaPosterUrl: String? = null,
        videoFrameUrl: String? = null,
        season: Int? = null,
        episode: Int? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The order of checks matters: the save threshold runs before the completion check.
            // Under 30 seconds of progress nothing happens, even for a very short video that would
            // count as finished.
            val currentProfileId = profileManager.getCurrentProfileId()
                ?: return@withContext Result.failure(IllegalStateException("No current profile selected"))

            // Check if we should save progress based on thresholds
            if (!shouldSaveProgress(progressSeconds, totalDurationSeconds)) {
                // Skipped saves still report success, so callers cannot tell a skipped save from a
                // stored one.
                return@withContext Result.success(Unit) // Skip save but don't throw error
            }

            // Check if we should remove instead of save (90%+ completion)
            if (shouldRemoveFromContinueWatching(progressSeconds, totalDurationSeconds)) {
                // Remove the item instead of saving
                removeContinueWatchingItem(tmdbId, mediaType, season, episode)
                    .getOrThrow()
                // If removal fails, getOrThrow throws and the outer catch turns that error into
                // this method's failure result.
                return@withContext Result.success(Unit)
            }

            // One timestamp is shared by lastWatchedAt, updatedAt and, for new rows, createdAt, so
            // the three values match exactly.
            val now = System.currentTimeMillis()

            // Check if item already exists
            val existingItem = continueWatchingDao.getContinueWatchingItem(
                profileId = currentProfileId,
                tmdbId = tmdbId,
                mediaType = mediaType,
                season = season,
                episode = episode
            )

            // The lookup first tells an update from a new row. copy keeps the existing id and
            // createdAt. A null videoFrameUrl keeps the stored frame, but a null episodeTitle or
            // poster URL overwrites the stored value.
            val continueWatchingEntity = if (existingItem != null) {
                // Update existing item
                existingItem.copy(
                    progressSeconds = progressSeconds,
                    totalDurationSeconds = totalDurationSeconds,
                    lastWatchedAt = now,
                    mediaTitle = mediaTitle,
                    episodeTitle = episodeTitle,
                    mediaPosterUrl = mediaPosterUrl,
                    videoFrameUrl = videoFrameUrl ?: existingItem.videoFrameUrl,
                    updatedAt = now
                )
            } else {
                // Create new item
                ContinueWatchingEntity(
                    profileId = currentProfileId,
                    tmdbId = tmdbId,
                    mediaType = mediaType,
                    season = season,
                    episode = episode,
                    progressSeconds = progressSeconds,
                    totalDurationSeconds = totalDurationSeconds,
                    lastWatchedAt = now,
                    mediaTitle = mediaTitle,
                    episodeTitle = episodeTitle,
                    mediaPosterUrl = mediaPosterUrl,
                    videoFrameUrl = videoFrameUrl,
                    createdAt = now,
                    updatedAt = now
                )
            }

            // Cleanup runs after every successful write on this path, but not on the skip or
            // remove branches.
            continueWatchingDao.insertOrUpdate(continueWatchingEntity)

            // Perform cleanup after save
            performCleanup()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Update progress and video frame URL for existing continue watching item
     */
    suspend fun updateProgress(
        tmdbId: Int,
        mediaType: String,
        progressSeconds: Int,
        totalDurationSeconds: Int?,
        videoFrameUrl: String? = null,
        season: Int? = null,
        episode: Int? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Same threshold and removal gates as saveProgress, but there is no existence lookup
            // and no cleanup afterwards.
            val currentProfileId = profileManager.getCurrentProfileId()
                ?: return@withContext Result.failure(IllegalStateException("No current profile selected"))

            // Check if we should save progress based on thresholds
            if (!shouldSaveProgress(progressSeconds, totalDurationSeconds)) {
                return@withContext Result.success(Unit)
            }

            // Check if we should remove instead of update (90%+ completion)
            if (shouldRemoveFromContinueWatching(progressSeconds, totalDurationSeconds)) {
                removeContinueWatchingItem(tmdbId, mediaType, season, episode)
                    .getOrThrow()
                return@withContext Result.success(Unit)
            }

            // Only progress, duration and frame URL are passed, so titles and poster stay as
            // stored.
            continueWatchingDao.updateProgress(
                profileId = currentProfileId,
                tmdbId = tmdbId,
                mediaType = mediaType,
                progressSeconds = progressSeconds,
                totalDurationSeconds = totalDurationSeconds,
                videoFrameUrl = videoFrameUrl,
                season = season,
                episode = episode
            )

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
