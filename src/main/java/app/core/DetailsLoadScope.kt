/*
 * Loads movie and TV show data from the view model's repository into its fields, and runs a
 * play-session heartbeat for the player. Each loader collects a result flow: success stores the
 * data, error stores the message, and loading states are ignored. Every loader writes the same
 * message field, so a later error replaces an earlier one. The heartbeat polls every 30 seconds
 * until the session is rejected, then runs PlayerSetupCoroutine(this, 4) on the main dispatcher
 * and stops.
 */
package app.core

import com.braredor.tv.ui.details.DetailsViewModel
import com.braredor.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun loadMovieDetails(viewModel: DetailsViewModel, mediaId: Int) =
    viewModel.mediaRepository.getMovieDetails(mediaId).collect { result ->
        when (result) {
            is SuccessState -> viewModel.movieDetails = result.data
            is ErrorState -> viewModel.message = result.message
            is LoadingState -> {}
        }
    }

private suspend fun loadMovieCredits(viewModel: DetailsViewModel, mediaId: Int) =
    viewModel.mediaRepository.getMovieCredits(mediaId).collect { result ->
        when (result) {
            is SuccessState -> viewModel.movieCredits = result.data
            is ErrorState -> viewModel.message = result.message
            is LoadingState -> {}
        }
    }

private suspend fun loadSimilarMovies(viewModel: DetailsViewModel, mediaId: Int) =
    viewModel.mediaRepository.getSimilarMovies(mediaId).collect { result ->
        when (result) {
            is SuccessState -> viewModel.similarMovies = result.data
            is ErrorState -> viewModel.message = result.message
            is LoadingState -> {}
        }
    }

private suspend fun loadTvShowDetails(viewModel: DetailsViewModel, mediaId: Int) {
    viewModel.mediaRepository.getTvShowDetails(mediaId).collect { result ->
        when (result) {
            is SuccessState -> {
                viewModel.tvShowDetails = result.data
                // Extract seasons and load episodes for the first season
                if (result.data.seasons.isNotEmpty()) {
                    // Load episodes for the first season
                    val firstSeason = result.data.seasons[0]

                    // This collect runs inside the outer collect's block, so the outer flow's next
                    // emission waits until the season flow completes. On success the episodes
                    // field is replaced by a single-entry map, such as season 1 mapped to its
                    // episodes, so only the first listed season is present.
                    viewModel.mediaRepository.getSeasonDetails(
                        tvId = mediaId,
                        seasonNumber = firstSeason.seasonNumber
                    ).collect { episodesResult ->
                        when (episodesResult) {
                            is SuccessState -> viewModel.tvShowSeasonEpisodes = mapOf(
                                firstSeason.seasonNumber to episodesResult.data.episodes
                            )

                            is ErrorState -> viewModel.message = episodesResult.message
                            is LoadingState -> {}
                        }
                    }
                }
            }

            is ErrorState -> viewModel.message = result.message
            is LoadingState -> {}
        }
    }
}

private suspend fun loadTvShowCredits(viewModel: DetailsViewModel, mediaId: Int) =
    viewModel.mediaRepository.getTvShowCredits(mediaId).collect { result ->
        when (result) {
            is SuccessState -> viewModel.tvShowCredits = result.data
            is ErrorState -> viewModel.message = result.message
            is LoadingState -> {}
        }
    }

suspend fun PlayerActivity.playbackHeartbeat() {
    // The loop ends only when the session is rejected or when the coroutine is cancelled, which
    // the cancellable delay notices.
    while (true) {
        delay(30_000)
        // A true result keeps polling. A false result ends the loop after the main-thread exit.
        if (!authRepository.heartbeatPlaySession()) {
            // Session rejected: leave the player on the main thread
            withContext(Dispatchers.Main, PlayerSetupCoroutine(this, 4))
            break
        }
    }
}

/** The player's session job, started with the player: the play-session heartbeat. */
class PlaybackHeartbeat(private val activity: PlayerActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. Cancelling the calling coroutine stops the heartbeat at its
     * next delay.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.playbackHeartbeat()
}
