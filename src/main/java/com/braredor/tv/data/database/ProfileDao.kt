/*
 * Room DAO over user_profiles: one-shot suspend reads and writes, plus getAllProfiles, a Flow the
 * caller collects to follow the profile list.
 */
package com.braredor.tv.data.database

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * Profiles in user_profiles; the SQL is in ProfileDao_Impl.
 */
@Dao
interface ProfileDao {
    suspend fun insertProfile(profile: ProfileEntity)

    suspend fun insertProfiles(profiles: List<ProfileEntity>)

    suspend fun deleteProfile(profile: ProfileEntity)

    suspend fun updateProfile(profile: ProfileEntity)

    /**
     * The default timestamp is taken at each call, not once when the DAO is created.
     */
    suspend fun updateLastUsed(profileId: String, timestamp: Long = System.currentTimeMillis())

    suspend fun clearDefault()

    suspend fun setAsDefault(profileId: String)

    suspend fun deleteProfileById(profileId: String)

    suspend fun deleteAllProfiles()

    /**
     * Not suspend: the Flow is returned at once and only runs when collected.
     */
    fun getAllProfiles(): Flow<List<ProfileEntity>>

    suspend fun getAllProfilesSync(): List<ProfileEntity>

    suspend fun getDefaultProfile(): ProfileEntity?

    suspend fun getProfileById(profileId: String): ProfileEntity?

    suspend fun getProfileCount(): Int

    suspend fun hasProfiles(): Boolean
}
