/*
 * Robolectric test of FavoritesRepository on a fresh in-memory Room database, with favorites
 * scoped to a real ProfileManager's current profile: toggling adds and then removes, and one
 * profile's favorites are not seen by another.
 */
package com.braredor.tv.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.braredor.tv.data.database.BraredorDatabase
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.repository.FavoritesRepository
import com.braredor.tv.data.repository.ProfileRepository
import com.braredor.tv.di.DatabaseModule
import com.braredor.tv.service.ProfileManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesRepositoryTest {
    private lateinit var db: BraredorDatabase
    private lateinit var manager: ProfileManager
    private lateinit var repository: FavoritesRepository

    /**
     * A TV item: it must come back equal from getAllFavorites and must not appear among the
     * movies.
     */
    private val show = MediaItem(id = 1399, name = "Le Torri", originalName = "Game", mediaType = "tv", posterPath = "/t.jpg",
        backdropPath = null, firstAirDate = "2011-04-17", genreIds = listOf(18, 10765))

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(context, BraredorDatabase::class.java).build()
        manager = ProfileManager(context, ProfileRepository(DatabaseModule.INSTANCE.provideProfileDao(db)))
        repository = FavoritesRepository(DatabaseModule.INSTANCE.provideFavoritesDao(db), manager)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun toggleSavesPerProfileAndRemoves() = runBlocking {
        val anna = manager.createProfile("Anna")
        val bruno = manager.createProfile("Bruno")
        // The first profile created is current, so the favorite is saved under it.
        repository.toggleFavorite("tv", 1399, show)
        assertTrue(repository.isFavorite("tv", 1399))
        // Equality with the input shows every field survives the stored round trip.
        assertEquals(listOf(show), repository.getAllFavorites().first())
        assertEquals(emptyList<MediaItem>(), repository.getFavoriteMovies().first())

        manager.selectProfile(bruno.profileId)
        assertFalse(repository.isFavorite("tv", 1399))
        // The count is per profile: zero for the second profile though the first has one.
        assertEquals(0, repository.getFavoritesCount())

        manager.selectProfile(anna.profileId)
        // Toggling a title that is already a favorite removes it.
        repository.toggleFavorite("tv", 1399, show)
        assertFalse(repository.isFavorite("tv", 1399))
    }
}
