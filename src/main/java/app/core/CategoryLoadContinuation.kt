package app.core

import com.braredor.tv.ui.categories.CategoriesViewModel

class CategoryLoadContinuation(val viewModel: CategoriesViewModel) {

    // Results are handed to a CategoryCollector; its mode selects the state that receives them.
    suspend fun movieGenres() {
        viewModel.searchQueryFlow.value = LoadingState(null, null)
        // Unlike the list loads below, genre loads catch nothing, so a failure reaches the caller.
        viewModel.repo.getMovieGenres().collect(CategoryCollector(viewModel, 0))
    }
    suspend fun tvGenres() {
        viewModel.favoritesFlow.value = LoadingState(null, null)
        viewModel.repo.getTvGenres().collect(CategoryCollector(viewModel, 2))
    }
    /**
     * With no selected genre the popular list loads. Failures thrown while requesting or
     * collecting become an error state in tvShowsRequestFlow.
     */
    suspend fun tvShows() { try { val genre = viewModel.tvGenreFlow.value; val flow = if (genre != null) viewModel.repo.discoverTvByGenre(genre.id, viewModel.tvPages) else viewModel.repo.getPopularTvShows(viewModel.tvPages); flow.collect(CategoryCollector(viewModel, 3)) } catch (e: Exception) { viewModel.tvShowsRequestFlow.value = ErrorState(e.message ?: "Error loading TV shows") } }
    /**
     * Same rule as TV shows: any failure becomes an ErrorState in moviesRequestFlow.
     */
    suspend fun movies() { try { val genre = viewModel.movieGenreFlow.value; val flow = if (genre != null) viewModel.repo.discoverMoviesByGenre(genre.id, viewModel.moviePages) else viewModel.repo.getPopularMovies(viewModel.moviePages); flow.collect(CategoryCollector(viewModel, 1)) } catch (e: Exception) { viewModel.moviesRequestFlow.value = ErrorState(e.message ?: "Error loading movies") } }
}
