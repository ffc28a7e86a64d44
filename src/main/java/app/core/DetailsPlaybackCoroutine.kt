package app.core

import android.content.Intent
import android.util.Log
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import com.braredor.tv.R
import com.braredor.tv.ui.details.DetailsActivity
import com.braredor.tv.ui.player.PlayerActivity
import java.util.concurrent.Callable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel

internal suspend fun <T> createFlow(
    db: RoomDatabase,
    observer: InvalidationTracker.Observer,
    invalidations: Channel<Unit>,
    callable: Callable<T>,
    results: Channel<T>
) {
    // The observer stays registered only while this function runs; the finally block removes it
    // even when the loop ends through cancellation or an exception.
    db.invalidationTracker.addObserver(observer)
    try {
        // Re-run the query and send its result for every invalidation signal
        for (signal in invalidations) {
            // Each invalidation signal re-runs the query on this coroutine, and send suspends if
            // the results channel has no room.
            results.send(callable.call())
        }
    } finally {
        db.invalidationTracker.removeObserver(observer)
    }
}

internal suspend fun DetailsActivity.launchPlayback(
    title: String,
) {
    try {
        // Season and episode only apply to TV shows
        val seasonNumber = if (mediaType == "tv_show") savedSeason ?: 1 else null
        val episodeNumber = if (mediaType == "tv_show") savedEpisode ?: 1 else null

        // Get video URL using existing VixSrcRepository
        val streamResult = vixSrcRepository.getStreamUrl(
            mediaId,
            if (mediaType == "movie") "movie" else "tv",
            seasonNumber,
            episodeNumber
        )
        // The player always receives a URL; with no working stream it falls back to the sample
        // clip.
        val videoUrl = streamResult.workingUrl
            ?: "https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4"

        // Get continue watching data for this media
        var continueWatchingPosition = 0L

        val continueWatchingDb = continueWatchingRepository.getContinueWatchingItem(
            mediaId,
            if (mediaType == "movie") "movie" else "tv",
            seasonNumber,
            episodeNumber
        )
        if (continueWatchingDb != null) {
            // The 1000L keeps the math in Long, e.g. 90 s becomes 90000 ms.
            continueWatchingPosition = continueWatchingDb.progressSeconds * 1000L // Convert to milliseconds
            Log.d("DetailsActivity", "Found continue watching data: seek to ${continueWatchingDb.progressSeconds}s")
        }

        // Start PlayerActivity with the video URL and media information
        val playerIntent = Intent(this@launchPlayback, PlayerActivity::class.java).apply {
            putExtra("video_url", videoUrl)
            putExtra("title", title)
            putExtra("tmdb_id", mediaId)
            putExtra("media_type", if (mediaType == "movie") "movie" else "tv")
            seasonNumber?.let { putExtra("season", it) }
            episodeNumber?.let { putExtra("episode", it) }

            // Pass continue watching position if available
            putExtra("seek_to_position", continueWatchingPosition)
            // This checks savedEpisode rather than episodeNumber, so the defaulted episode 1 gets
            // no episode title.
            if (mediaType == "tv_show" && savedEpisode != null) {
                putExtra("episode_title", title)
            }

            // Pass the poster URL of the media item if it has one
            mediaItem?.let { item ->
                item.posterPath?.let { posterPath ->
                    putExtra("media_poster_url", "https://image.tmdb.org/t/p/w500$posterPath")
                }
            }
        }
        startActivity(playerIntent)

    } catch (e: Exception) {
        // A cancelled lookup (the user left Details) starts no player.
        if (e is CancellationException) throw e
        // If getting video URL fails, use fallback URL
        val playerIntent = Intent(this@launchPlayback, PlayerActivity::class.java).apply {
            // The fallback sends no season, episode or seek position, so playback starts from the
            // beginning.
            putExtra("video_url", "https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4")
            putExtra("title", title)
            putExtra("tmdb_id", mediaId)
            putExtra("media_type", if (mediaType == "movie") "movie" else "tv")
        }
        startActivity(playerIntent)
    } finally {
        // Re-enable play button
        binding.playButton.isEnabled = true
        binding.playButton.text = getString(R.string.play)
    }
}
