package com.braredor.tv.service

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.braredor.tv.data.database.ProfileEntity
import com.braredor.tv.data.repository.ProfileRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton service to manage profile switching and persistence.
 */
@Singleton
class ProfileManager @Inject constructor(
    @ApplicationContext context: Context,
    private val profileRepository: ProfileRepository
) {
    companion object {
        private const val PREFS_NAME = "braredor_profile"
        private const val KEY_CURRENT_PROFILE_ID = "current_profile_id"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Get the current profile ID from SharedPreferences.
     */
    fun getCurrentProfileId(): String? {
        // This is null when no id is stored, for example before any selection or after the current
        // profile was deleted.
        return preferences.getString(KEY_CURRENT_PROFILE_ID, null)
    }

    /**
     * All profiles of the account, for the profile menu.
     */
    suspend fun getAllProfiles(): List<ProfileEntity> = profileRepository.getAllProfilesSync()

    /**
     * Select a profile by ID and persist the selection.
     */
    suspend fun selectProfile(profileId: String): ProfileEntity {
        // An unknown id throws before anything is written, so the last-used time and the stored
        // selection stay as they were.
        val profile = profileRepository.getProfileById(profileId)
            ?: throw Exception("Profile not found")

        // Update last used timestamp
        profileRepository.updateLastUsed(profileId)

        // Save to SharedPreferences for persistence
        saveCurrentProfile(profile)

        return profile
    }

    /**
     * Create a new profile.
     */
    suspend fun createProfile(name: String): ProfileEntity {
        val result = profileRepository.createProfile(name, null, false)

        if (result.isFailure) {
            // A failure with no attached exception still throws, with a generic message.
            throw result.exceptionOrNull() ?: Exception("Unknown error creating profile")
        }
        val profile = result.getOrThrow()

        // If this is the first profile, make it current
        val profileCount = profileRepository.getProfileCount()
        // The count is read after the insert, so 1 means the new profile is the only one. Creating
        // any later profile leaves the current selection unchanged.
        if (profileCount == 1) {
            saveCurrentProfile(profile)
        }

        return profile
    }

    /**
     * Create a default profile for a new user.
     */
    suspend fun createDefaultProfile(userId: String): ProfileEntity {
        val result = profileRepository.createDefaultProfile(userId)

        if (result.isFailure) {
            throw result.exceptionOrNull() ?: Exception("Unknown error creating default profile")
        }
        val profile = result.getOrThrow()

        // The default profile always becomes current and replaces any stored selection.
        saveCurrentProfile(profile)
        return profile
    }

    /**
     * Delete a profile.
     */
    suspend fun deleteProfile(profileId: String) {
        // This is captured before the delete so the comparison uses the selection as it stood. If
        // the delete fails, the throw below leaves the stored id in place.
        val wasCurrentProfile = getCurrentProfileId() == profileId

        val result = profileRepository.deleteProfile(profileId)
        if (result.isFailure) {
            throw result.exceptionOrNull() ?: Exception("Unknown error deleting profile")
        }

        // If we deleted the current profile, clear it from preferences
        if (wasCurrentProfile) {
            preferences.edit {
                remove(KEY_CURRENT_PROFILE_ID)
            }
        }
    }

    /**
     * Update a profile.
     */
    suspend fun updateProfile(profile: ProfileEntity): ProfileEntity {
        val result = profileRepository.updateProfile(profile)

        if (result.isFailure) {
            throw result.exceptionOrNull() ?: Exception("Unknown error updating profile")
        }

        // If we updated the current profile, update preferences
        if (getCurrentProfileId() == profile.profileId) {
            saveCurrentProfile(profile)
        }

        // This returns the argument itself, not a copy read back from the repository.
        return profile
    }

    /**
     * Save current profile to SharedPreferences.
     */
    fun saveCurrentProfile(profile: ProfileEntity) {
        preferences.edit {
            putString(KEY_CURRENT_PROFILE_ID, profile.profileId)
        }
    }
}
