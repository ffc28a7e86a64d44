package com.braredor.tv.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadingState
import app.core.Resource
import app.core.ShowFlowCollector
import com.braredor.tv.data.model.Credits
import com.braredor.tv.data.model.Episode
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.Season
import com.braredor.tv.data.model.SeasonResponse
import com.braredor.tv.data.model.TvShowDetailsResponse
import com.braredor.tv.data.repository.MediaRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The details of one movie or show, each part in its own state (DetailsUiUpdater shows them):
 * every state starts as loading.
 */
@HiltViewModel
class DetailsViewModel @Inject constructor(
    val mediaRepository: MediaRepository
) : ViewModel() {

    /** The movie's or the show's details. */
    val uiState = MutableStateFlow<Resource<*>?>(LoadingState(null, null))
    val similarState = MutableStateFlow<Resource<List<*>>>(LoadingState(null, null))
    val creditsState = MutableStateFlow<Resource<Credits>>(LoadingState(null, null))
    val seasonsState = MutableStateFlow<Resource<List<Season>>?>(LoadingState(null, null))

    /** The episodes of the season picked last. */
    val episodesState = MutableStateFlow<Resource<SeasonResponse>>(LoadingState(null, null))

    // Written by the one-shot loaders in DetailsLoadScope.kt.
    var movieDetails: Movie? = null
    var movieCredits: Credits? = null
    var similarMovies: List<Movie>? = null
    var tvShowDetails: TvShowDetailsResponse? = null
    var tvShowSeasonEpisodes: Map<Int, List<Episode>>? = null
    var tvShowCredits: Credits? = null
    var message: String? = null

    fun loadMovie(movieId: Int) {
        viewModelScope.launch { mediaRepository.getMovieDetails(movieId).collect { uiState.value = it } }
        viewModelScope.launch { mediaRepository.getMovieCredits(movieId).collect { creditsState.value = it } }
        viewModelScope.launch { mediaRepository.getSimilarMovies(movieId).collect { similarState.value = it } }
    }

    /** The show's details also bring its seasons and the first season's episodes (ShowFlowCollector). */
    fun loadTvShow(showId: Int) {
        viewModelScope.launch { mediaRepository.getTvShowDetails(showId).collect(ShowFlowCollector(this@DetailsViewModel, showId)) }
        viewModelScope.launch { mediaRepository.getTvShowCredits(showId).collect { creditsState.value = it } }
        viewModelScope.launch { mediaRepository.getSimilarTvShows(showId).collect { similarState.value = it } }
    }

    suspend fun loadSeason(showId: Int, seasonNumber: Int) {
        mediaRepository.getSeasonDetails(showId, seasonNumber).collect { episodesState.value = it }
    }
}
