/*
 * Robolectric tests of ContinueWatchingRepository over a fresh in-memory Room database, with the
 * current profile read from a real ProfileManager. They check that a second save of a title
 * overwrites the first, that items belong to the profile current when saved, which positions are
 * kept, and that saving fails with no profile.
 */
package com.braredor.tv.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.braredor.tv.data.database.BraredorDatabase
import com.braredor.tv.data.repository.ContinueWatchingRepository
import com.braredor.tv.data.repository.ProfileRepository
import com.braredor.tv.di.DatabaseModule
import com.braredor.tv.service.ProfileManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContinueWatchingRepositoryTest {
    private lateinit var db: BraredorDatabase
    private lateinit var manager: ProfileManager
    private lateinit var repository: ContinueWatchingRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // In-memory, so each test starts empty and tearDown's close discards the data.
        db = Room.inMemoryDatabaseBuilder(context, BraredorDatabase::class.java).build()
        manager = ProfileManager(context, ProfileRepository(DatabaseModule.INSTANCE.provideProfileDao(db)))
        repository = ContinueWatchingRepository(DatabaseModule.INSTANCE.provideContinueWatchingDao(db), manager)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun savedPositionResumesPerProfileAndIsRemoved() = runBlocking {
        val anna = manager.createProfile("Anna")
        val bruno = manager.createProfile("Bruno")
        // Same id and type saved twice: the later position, 900 of 3600, wins and only one item
        // remains.
        repository.saveProgress(603, "movie", 600, 3600, "Il Faro")
        repository.saveProgress(603, "movie", 900, 3600, "Il Faro")
        assertEquals(900, repository.getContinueWatchingItem(603, "movie")!!.progressSeconds)
        assertEquals(1, repository.getContinueWatchingForCurrentProfile().first().size)

        // Under the second profile the same title has no saved item.
        manager.selectProfile(bruno.profileId)
        assertNull(repository.getContinueWatchingItem(603, "movie"))

        // Removal acts on the current profile, so the first profile is selected again before
        // removing.
        manager.selectProfile(anna.profileId)
        repository.removeContinueWatchingItem(603, "movie")
        assertEquals(0, repository.getContinueWatchingCount())
    }

    @Test
    fun thresholdsDecideWhatIsKept() = runBlocking {
        manager.createProfile("Anna")
        // Of these saves only title 4 is listed: 20 s and 100 s of 3600 (under 3%) are dropped,
        // title 3 is gone after its 1400 of 1500 save, and 300 s with no duration is kept.
        repository.saveProgress(1, "movie", 20, 3600, "Too early")
        repository.saveProgress(2, "movie", 100, 3600, "Under five percent")
        repository.saveProgress(3, "tv", 1200, 1500, "Almost over", season = 1, episode = 2)
        repository.saveProgress(3, "tv", 1400, 1500, "Almost over", season = 1, episode = 2)
        repository.saveProgress(4, "tv", 300, null, "No duration", season = 2, episode = 1)
        assertEquals(listOf(4), repository.getContinueWatchingForCurrentProfile().first().map { it.tmdbId })
    }

    @Test
    fun withoutProfileNothingIsSaved() = runBlocking {
        // No profile was created, so saving returns a failed Result and the table stays empty.
        assertTrue(repository.saveProgress(603, "movie", 600, 3600, "Il Faro").isFailure)
        assertEquals(0, db.continueWatchingDao().getAllItems().size)
    }
}
