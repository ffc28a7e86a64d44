/*
 * Robolectric tests of ProfileManager and ProfileRepository over a fresh in-memory database: which
 * profile becomes current on create, select, rename and delete, and how the default profile is
 * kept and passed on when deleted.
 */
package com.braredor.tv.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.braredor.tv.data.database.BraredorDatabase
import com.braredor.tv.data.repository.ProfileRepository
import com.braredor.tv.di.DatabaseModule
import com.braredor.tv.service.ProfileManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileManagerTest {
    private lateinit var db: BraredorDatabase
    private lateinit var repository: ProfileRepository
    private lateinit var manager: ProfileManager

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(context, BraredorDatabase::class.java).build()
        repository = ProfileRepository(DatabaseModule.INSTANCE.provideProfileDao(db))
        manager = ProfileManager(context, repository)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun firstProfileBecomesCurrentAndSelectRenameDeleteFollow() = runBlocking {
        // Only the first profile created becomes current; creating the second leaves it unchanged.
        val first = manager.createProfile("Anna")
        val second = manager.createProfile("Bruno")
        assertEquals(first.profileId, manager.getCurrentProfileId())

        manager.selectProfile(second.profileId)
        assertEquals(second.profileId, manager.getCurrentProfileId())
        // The profile just selected is listed first by getAllProfilesSync.
        assertEquals(second.profileId, repository.getAllProfilesSync().first().profileId)

        manager.updateProfile(second.copy(profileName = "Bruna"))
        assertEquals("Bruna", repository.getProfileById(second.profileId)!!.profileName)

        // Deleting the current profile leaves no profile current rather than picking the remaining
        // one.
        manager.deleteProfile(second.profileId)
        assertNull(manager.getCurrentProfileId())
        assertEquals(listOf("Anna"), repository.getAllProfilesSync().map { it.profileName })
    }

    @Test
    fun defaultProfileIsKeptAndHandedOn() = runBlocking {
        val default = manager.createDefaultProfile("Casa")
        // A second default call returns the existing default unchanged, ignoring the new name.
        assertEquals(default, manager.createDefaultProfile("Altro"))
        assertEquals(default.profileId, manager.getCurrentProfileId())

        // The repository refuses to delete the profile that is default; the manager's delete below
        // succeeds, and the remaining profile becomes the default.
        assertTrue(repository.deleteProfile(default.profileId).isFailure)
        val other = manager.createProfile("Ospite")
        manager.deleteProfile(default.profileId)
        assertEquals(other.profileId, repository.getDefaultProfile()!!.profileId)
        // An unknown id yields a failed Result rather than an exception.
        assertFalse(repository.deleteProfile("missing").isSuccess)
    }
}
