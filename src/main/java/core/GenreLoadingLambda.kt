package core

import com.braredor.tv.ui.categories.GenreSelectionViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the movie (kind 0) or TV (kind 1) genre list into the sheet's view model. */
class GenreLoadingLambda(
    private val viewModel: GenreSelectionViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            viewModel.mediaRepository.getMovieGenres().collect { viewModel.genresState.value = it }
        } else {
            viewModel.mediaRepository.getTvGenres().collect { viewModel.tvGenresState.value = it }
        }
    }
}
