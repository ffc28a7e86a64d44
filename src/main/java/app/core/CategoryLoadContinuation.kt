/*
 * Runs one category load in a coroutine, with the loader chosen by index; any value above 2 loads
 * TV shows. The genre loaders first set their list flow to a loading state. The movie and TV show
 * loaders pick a query from the selected genre and write an ErrorState on failure. Every loader
 * collects the repository flow into a CategoryCollector whose mode equals that loader's index.
 */
package app.core

import com.braredor.tv.data.model.Genre
import com.braredor.tv.ui.categories.CategoriesViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads by [index]: 0 movie genres, 1 movies, 2 TV genres, 3 TV shows. */
class CategoryLoadContinuation(
    @JvmField val viewModel: CategoriesViewModel,
    @JvmField val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> movieGenres()
            1 -> movies()
            2 -> tvGenres()
            else -> tvShows()
        }
    }

    // Results are handed to a CategoryCollector; its mode selects the state that receives them.
    suspend fun movieGenres() {
        viewModel.movieGenreListFlow.value = LoadingState(null, null)
        viewModel.repository.getMovieGenres().collect(CategoryCollector(viewModel, 0))
    }
    suspend fun tvGenres() {
        viewModel.tvGenreListFlow.value = LoadingState(null, null)
        viewModel.repository.getTvGenres().collect(CategoryCollector(viewModel, 2))
    }
    /**
     * With a selected genre, its id and tvShowsPage go to the discover call; with none, the
     * popular list for that page is loaded. An exception with no message gets the fixed error
     * text.
     */
    suspend fun tvShows() { try { val genre = viewModel.tvGenreFlow.value as Genre?; val flow = if (genre != null) viewModel.repository.discoverTvByGenre(genre.id, viewModel.tvShowsPage) else viewModel.repository.getPopularTvShows(viewModel.tvShowsPage); flow.collect(CategoryCollector(viewModel, 3)) } catch (e: Exception) { viewModel.tvShowsRequestFlow.value = ErrorState(e.message ?: "Error loading TV shows") } }
    suspend fun movies() { try { val genre = viewModel.movieGenreFlow.value as Genre?; val flow = if (genre != null) viewModel.repository.discoverMoviesByGenre(genre.id, viewModel.moviesPage) else viewModel.repository.getPopularMovies(viewModel.moviesPage); flow.collect(CategoryCollector(viewModel, 1)) } catch (e: Exception) { viewModel.moviesRequestFlow.value = ErrorState(e.message ?: "Error loading movies") } }
}
