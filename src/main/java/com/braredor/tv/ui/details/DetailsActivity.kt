/*
 * Builds a details page from DetailsViewModel states. onCreate reads the extras, sets up three
 * horizontal rows, starts one collector per state flow, each feeding DetailsUiUpdater with a kind
 * code, and then asks the view model for the movie or show. Season and episode picks update
 * savedSeason and savedEpisode; an episode pick, like the play button, starts playback. The
 * companion switches between the loading, content and error panes.
 */
package com.braredor.tv.ui.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityDetailsBinding
import app.core.DetailsActivityCompanion
import app.core.DetailsUiUpdater
import app.core.EpisodeAdapter
import app.core.MediaAdapter
import app.core.SeasonAdapter
import app.core.SuccessState
import app.core.launchPlayback
import com.braredor.tv.R
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.data.repository.ContinueWatchingRepository
import com.braredor.tv.data.repository.FavoritesRepository
import com.braredor.tv.data.repository.VixSrcRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Details of a movie or a show (extras "tmdb_id" and "media_type", "movie" or "tv"): its data,
 * cast, similar titles and, for a show, seasons and episodes; play and favourite buttons.
 */
@AndroidEntryPoint
class DetailsActivity : Hilt_DetailsActivity() {

    @Inject lateinit var vixSrcRepository: VixSrcRepository
    @Inject lateinit var favoritesRepository: FavoritesRepository
    @Inject lateinit var continueWatchingRepository: ContinueWatchingRepository

    /**
     * Set first in onCreate; play and the companion's functions read it.
     */
    lateinit var binding: ActivityDetailsBinding
    lateinit var similarMoviesAdapter: MediaAdapter
    lateinit var seasonsAdapter: SeasonAdapter
    lateinit var episodesAdapter: EpisodeAdapter

    /** The title shown, set by DetailsUiUpdater once the details arrive. */
    @JvmField var mediaItem: MediaItem? = null

    /** The title's TMDB id (extra "tmdb_id"). */
    var mediaId = -1
    /** "movie" or "tv_show"; launchPlayback sends "tv_show" on as "tv". */
    var mediaType = "movie"

    /** The season and episode to play; null plays the first. */
    var savedSeason: Int? = null
    var savedEpisode: Int? = null

    /**
     * Lazy, so the view model is first fetched in onCreate; ViewModelProvider returns the same
     * instance after a recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DetailsViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves -1, which is still passed to the load.
        mediaId = intent.getIntExtra("tmdb_id", -1)
        // Any media_type but "movie", such as "tv", becomes "tv_show"; a missing one counts as a
        // movie.
        mediaType = if ((intent.getStringExtra("media_type") ?: "movie") == "movie") "movie" else "tv_show"
        val isMovie = mediaType == "movie"

        // Similar titles reuse MediaAdapter with 0 as its second argument on a movie page and 2 on
        // a show page.
        similarMoviesAdapter = MediaAdapter({ item -> openDetails(item) }, if (isMovie) 0 else 2)
        // Choosing a season loads its episodes and clears savedEpisode, so the earlier episode
        // choice no longer applies.
        seasonsAdapter = SeasonAdapter { season ->
            savedSeason = season.seasonNumber
            savedEpisode = null
            lifecycleScope.launch { viewModel.loadSeason(mediaId, season.seasonNumber) }
        }
        // When episodesState is not a SuccessState, savedSeason keeps its previous value; then
        // play starts.
        episodesAdapter = EpisodeAdapter { episode ->
            // The episodes shown belong to the season loaded last.
            savedSeason = (viewModel.episodesState.value as? SuccessState)?.data?.seasonNumber ?: savedSeason
            savedEpisode = episode.episodeNumber
            play()
        }
        setUpRow(binding.similarRecycler, similarMoviesAdapter)
        setUpRow(binding.seasonsRecycler, seasonsAdapter)
        setUpRow(binding.episodesRecycler, episodesAdapter)
        binding.playButton.setOnClickListener { play() }
        binding.favoriteButton.setOnClickListener { toggleFavorite() }

        // The kind code tells DetailsUiUpdater which state it gets: the main state is 0 for a
        // movie and 1 for a show, then 2 similar, 3 credits, 4 seasons, 5 episodes.
        collect(viewModel.uiState, if (isMovie) 0 else 1)
        collect(viewModel.similarState, 2)
        collect(viewModel.creditsState, 3)
        collect(viewModel.seasonsState, 4)
        collect(viewModel.episodesState, 5)
        if (isMovie) viewModel.loadMovie(mediaId) else viewModel.loadTvShow(mediaId)
    }

    private fun setUpRow(recycler: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter
    }

    /**
     * Each collector lives in lifecycleScope and stops on destroy.
     */
    private fun collect(flow: Flow<*>, kind: Int) {
        lifecycleScope.launch { flow.collect(DetailsUiUpdater(this@DetailsActivity, kind)) }
    }

    /** The button stays off until launchPlayback has started the player. */
    private fun play() {
        // The title passed is what titleText shows at the press.
        binding.playButton.isEnabled = false
        lifecycleScope.launch { launchPlayback(binding.titleText.text.toString()) }
    }

    /**
     * Only Movie and TvShow items open a new details page; anything else is ignored. Shows go out
     * as "tv", which onCreate turns into "tv_show".
     */
    private fun openDetails(item: Any?) {
        when (item) {
            is Movie -> startActivity(DetailsActivityCompanion.createIntent(this, item.id, "movie"))
            is TvShow -> startActivity(DetailsActivityCompanion.createIntent(this, item.id, "tv"))
        }
    }

    private fun toggleFavorite() {
        val item = mediaItem ?: return
        lifecycleScope.launch {
            favoritesRepository.toggleFavorite(item.mediaType, item.id, item)
            // The label is read back from the repository rather than flipped, so it matches the
            // stored state.
            refreshFavorite()
        }
    }

    /** The favourite button says whether the title is a favourite of the current profile. */
    suspend fun refreshFavorite() {
        val item = mediaItem ?: return
        val favorite = favoritesRepository.isFavorite(item.mediaType, item.id)
        binding.favoriteButton.text = getString(if (favorite) R.string.favorite_remove else R.string.favorite_add)
    }

    /**
     * The three panes are exclusive: each function shows one and hides the other two.
     */
    companion object {
        @JvmStatic
        fun showLoading(activity: DetailsActivity) {
            activity.binding.loadingProgress.visibility = View.VISIBLE
            activity.binding.contentContainer.visibility = View.GONE
            activity.binding.errorText.visibility = View.GONE
        }

        @JvmStatic
        fun showContent(activity: DetailsActivity) {
            activity.binding.loadingProgress.visibility = View.GONE
            activity.binding.errorText.visibility = View.GONE
            activity.binding.contentContainer.visibility = View.VISIBLE
            activity.binding.playButton.requestFocus()
        }

        @JvmStatic
        fun showError(activity: DetailsActivity, message: String) {
            activity.binding.loadingProgress.visibility = View.GONE
            activity.binding.contentContainer.visibility = View.GONE
            activity.binding.errorText.text = message
            activity.binding.errorText.visibility = View.VISIBLE
        }
    }
}
