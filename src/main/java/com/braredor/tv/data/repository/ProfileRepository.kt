package com.braredor.tv.data.repository

import com.braredor.tv.data.database.ProfileDao
import com.braredor.tv.data.database.ProfileEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for managing user profiles.
 * Provides business logic for profile operations.
 */
@Singleton
class ProfileRepository @Inject constructor(
    private val profileDao: ProfileDao
) {

    /**
     * Get all profiles as a Flow (reactive).
     */
    fun getAllProfiles(): Flow<List<ProfileEntity>> = profileDao.getAllProfiles()

    /**
     * Get all profiles (one-time query).
     */
    suspend fun getAllProfilesSync(): List<ProfileEntity> = profileDao.getAllProfilesSync()

    /**
     * Get the default profile.
     */
    suspend fun getDefaultProfile(): ProfileEntity? = profileDao.getDefaultProfile()

    /**
     * Get profile by ID.
     */
    suspend fun getProfileById(profileId: String): ProfileEntity? = profileDao.getProfileById(profileId)

    /**
     * Check if any profiles exist.
     */
    suspend fun hasProfiles(): Boolean = profileDao.hasProfiles()

    /**
     * Get total profile count.
     */
    suspend fun getProfileCount(): Int = profileDao.getProfileCount()

    /**
     * Create a new profile.
     * @param name Profile name
     * @param avatar Optional avatar
     * @param isDefault Whether to set as default profile
     * @return Result containing the created profile or error
     */
    suspend fun createProfile(
        name: String,
        avatar: String? = null,
        isDefault: Boolean = false
    ): Result<ProfileEntity> {
        // DAO exceptions come back as Result.failure instead of being thrown to the caller.
        return try {
            // The old default is cleared before the insert, so the new profile ends up as the only
            // default.
            if (isDefault) {
                // Clear existing default
                profileDao.clearDefault()
            }

            // Each new profile gets a random UUID string as its id, so callers never supply one.
            val profile = ProfileEntity(
                UUID.randomUUID().toString(),
                0L,
                name,
                avatar,
                isDefault,
                System.currentTimeMillis()
            )

            profileDao.insertProfile(profile)
            Result.success(profile)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Create default profile if none exists.
     */
    suspend fun createDefaultProfile(name: String): Result<ProfileEntity> {
        return try {
            // An existing default is returned unchanged and the given name is ignored, so calling
            // this again creates nothing.
            val existingDefault = profileDao.getDefaultProfile()
            if (existingDefault != null) {
                return Result.success(existingDefault)
            }

            val profile = ProfileEntity(
                UUID.randomUUID().toString(),
                0L,
                name,
                null,
                true,
                System.currentTimeMillis()
            )

            profileDao.insertProfile(profile)
            Result.success(profile)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Update an existing profile.
     * @param profile Profile with updated fields
     * @return Result indicating success or failure
     */
    suspend fun updateProfile(profile: ProfileEntity): Result<Unit> {
        return try {
            // Saving a profile with isDefault set takes the default flag away from every other
            // profile.
            if (profile.isDefault) {
                // Clear existing default
                profileDao.clearDefault()
            }

            // lastUsed is always overwritten with the current time, whatever value the caller
            // passed.
            val updatedProfile = profile.copy(lastUsed = System.currentTimeMillis())
            profileDao.updateProfile(updatedProfile)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Delete a profile.
     * @param profileId Profile ID to delete
     * @return Result indicating success or failure
     */
    suspend fun deleteProfile(profileId: String): Result<Unit> {
        return try {
            // An unknown id fails without touching the database.
            val profile = profileDao.getProfileById(profileId) ?: return Result.failure(
                Exception("Profile not found")
            )

            // Don't allow deleting the last profile
            if (profile.isDefault) {
                // The count still includes the profile being deleted, so 1 means it is the only
                // one.
                val count = profileDao.getProfileCount()
                if (count <= 1) {
                    return Result.failure(Exception("Cannot delete the only profile"))
                }

                // Set the most recently used other profile as default
                val profiles = profileDao.getAllProfilesSync()
                // Only deleting the default needs a successor, so the count check and the
                // hand-over apply only in this branch.
                val otherProfiles = profiles.filter { it.profileId != profileId }
                if (otherProfiles.isNotEmpty()) {
                    // The successor is the other profile with the highest lastUsed; on a tie, the
                    // first one in list order wins.
                    val alternateProfile = otherProfiles.maxByOrNull { it.lastUsed }
                    if (alternateProfile != null) {
                        profileDao.setAsDefault(alternateProfile.profileId)
                    }
                }
            }

            // The successor is marked default before this delete, so when the delete succeeds a
            // default profile is still left.
            profileDao.deleteProfileById(profileId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Set a profile as the default.
     * @param profileId Profile ID to set as default
     * @return Result indicating success or failure
     */
    suspend fun setAsDefault(profileId: String): Result<Unit> {
        return try {
            // The lookup only checks that the id exists, so an unknown id does not clear the
            // current default.
            val profile = profileDao.getProfileById(profileId) ?: return Result.failure(
                Exception("Profile not found")
            )

            // Clear existing default
            profileDao.clearDefault()

            // Set as default
            profileDao.setAsDefault(profileId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Update profile's last used timestamp.
     * @param profileId Profile ID
     * @return Result indicating success or failure
     */
    suspend fun updateLastUsed(profileId: String): Result<Unit> {
        return try {
            profileDao.updateLastUsed(profileId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Delete all profiles.
     * @return Result indicating success or failure
     */
    suspend fun clearAllProfiles(): Result<Unit> {
        return try {
            profileDao.deleteAllProfiles()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
