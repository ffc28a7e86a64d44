package app.core;

import com.braredor.tv.R;
import com.braredor.tv.data.model.Credits;
import com.braredor.tv.data.model.MediaItem;
import com.braredor.tv.data.model.Movie;
import com.braredor.tv.data.model.SeasonResponse;
import com.braredor.tv.data.model.TvShowDetailsResponse;
import com.braredor.tv.ui.details.DetailsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Applies incoming UI states to the details screen. kind selects the stream: 0 movie, 1 TV show, 2
 * similar titles, 3 credits, 4 seasons, and any other value the episodes of one season. Every path
 * returns UnitResult.INSTANCE.
 */
public final class DetailsUiUpdater implements ValueCollector {
    
    public final int kind;
    public final DetailsActivity activity;

    public DetailsUiUpdater(DetailsActivity detailsActivity, int kind) {
        this.kind = kind;
        this.activity = detailsActivity;
    }

    @Override
    public final Object emit(Object obj, SuspendContinuation continuation) {
        String year;
        String backdropUrl;
        List episodes;
        // A null binding or adapter ends the call. throwUninitialized gets the property name, and
        // if it returns, throw null raises a NullPointerException.
        switch (this.kind) {
            case 0:
                UiState movieState = (UiState) obj;
                // Movie and TV states must be loading, success or error. Any other state type
                // throws UnhandledStateException.
                if (movieState instanceof LoadingState) {
                    DetailsActivity.showLoading(this.activity);
                } else if (movieState instanceof SuccessState) {
                    Movie movie = (Movie) ((SuccessState) movieState).data;
                    // A success carrying null data changes nothing, so whatever was shown before
                    // stays.
                    if (movie != null) {
                        DetailsActivity detailsActivity = this.activity;
                        ActivityDetailsBinding titleBinding = detailsActivity.binding;
                        // binding is read again before each use rather than kept in one local, so
                        // each access is null-checked on its own.
                        if (titleBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        titleBinding.titleText.setText(movie.getTitle());
                        ActivityDetailsBinding overviewBinding = detailsActivity.binding;
                        if (overviewBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        overviewBinding.overviewText.setText(movie.getOverview());
                        ActivityDetailsBinding ratingBinding = detailsActivity.binding;
                        if (ratingBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        ratingBinding.ratingText.setText(movie.getFormattedRating());
                        ActivityDetailsBinding yearBinding = detailsActivity.binding;
                        if (yearBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        yearBinding.yearText.setText(movie.getReleaseYear());
                        int id = movie.getId();
                        String title = movie.getTitle();
                        String originalTitle = movie.getOriginalTitle();
                        String overview = movie.getOverview();
                        String posterPath = movie.getPosterPath();
                        String backdropPath = movie.getBackdropPath();
                        String releaseDate = movie.getReleaseDate();
                        double voteAverage = movie.getVoteAverage();
                        int voteCount = movie.getVoteCount();
                        double popularity = movie.getPopularity();
                        List genreIds = movie.getGenreIds();
                        String originalLanguage = movie.getOriginalLanguage();
                        // The movie item fills title, originalTitle and releaseDate, and gets null
                        // names and an empty first-air date. The TV branch mirrors this, and the
                        // type string tells the two apart.
                        detailsActivity.mediaItem = new MediaItem(id, title, originalTitle, null, null, "movie", overview, posterPath, backdropPath, releaseDate, "", voteAverage, voteCount, popularity, false, originalLanguage, genreIds, 16384, null);
                        // mediaItem is assigned before the coroutine is launched on the activity's
                        // lifecycle scope.
                        CoroutineBuildersKt.launch(LifecycleScope.scopeOf(detailsActivity), null, new InstallCoroutine(detailsActivity, null, 0), 3);
                        ActivityDetailsBinding similarTitleBinding = detailsActivity.binding;
                        if (similarTitleBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        similarTitleBinding.similarTitleText.setText(detailsActivity.getString(R.string.similar_movies));
                        String fullBackdropUrl = movie.getFullBackdropUrl();
                        // Backdrop and poster use the same drawable both as placeholder and as
                        // error image.
                        GlideRequestBuilder backdropRequest = (GlideRequestBuilder) ((GlideRequestBuilder) com.bumptech.glide.a.b(detailsActivity).c(detailsActivity).n(fullBackdropUrl).placeholder(R.drawable.ic_movie_placeholder)).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding backdropBinding = detailsActivity.binding;
                        if (backdropBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        backdropRequest.into(backdropBinding.backdropImage);
                        GlideRequestBuilder posterRequest = (GlideRequestBuilder) ((GlideRequestBuilder) com.bumptech.glide.a.b(detailsActivity).c(detailsActivity).n(movie.getFullPosterUrl()).placeholder(R.drawable.ic_movie_placeholder)).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding posterBinding = detailsActivity.binding;
                        if (posterBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        posterRequest.into(posterBinding.posterImage);
                        // showContent runs only after text and image requests are set, so the
                        // content appears already filled in.
                        DetailsActivity.showContent(detailsActivity);
                    }
                } else if (movieState instanceof ErrorState) {
                    DetailsActivity errorActivity = this.activity;
                    String errorMessage = ((ErrorState) movieState).message;
                    // A null message is replaced by fixed text, so showError always receives a
                    // message.
                    DetailsActivity.showError(errorActivity, errorMessage != null ? errorMessage : "Error loading movie details");
                } else {
                    throw new UnhandledStateException();
                }
                return UnitResult.INSTANCE;
            case 1:
                UiState tvState = (UiState) obj;
                if (tvState instanceof LoadingState) {
                    DetailsActivity.showLoading(this.activity);
                } else if (tvState instanceof SuccessState) {
                    TvShowDetailsResponse tvShow = (TvShowDetailsResponse) ((SuccessState) tvState).data;
                    if (tvShow != null) {
                        DetailsActivity showActivity = this.activity;
                        ActivityDetailsBinding showTitleBinding = showActivity.binding;
                        if (showTitleBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        showTitleBinding.titleText.setText(tvShow.getName());
                        ActivityDetailsBinding showOverviewBinding = showActivity.binding;
                        if (showOverviewBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        showOverviewBinding.overviewText.setText(tvShow.getOverview());
                        ActivityDetailsBinding showRatingBinding = showActivity.binding;
                        if (showRatingBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        // One decimal place is shown, e.g. 7.46 gives "7.5". With no locale
                        // passed, the device default applies, so the decimal mark may be a comma.
                        showRatingBinding.ratingText.setText(String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(tvShow.getVoteAverage())}, 1)));
                        // Dates shorter than four characters, empty included, give an empty year.
                        // Otherwise the first four characters are used, e.g. "2019-05-01" gives
                        // "2019". A null date would throw on length().
                        if (tvShow.getFirstAirDate().length() <= 0 || tvShow.getFirstAirDate().length() < 4) {
                            year = "";
                        } else {
                            year = tvShow.getFirstAirDate().substring(0, 4);
                            NullChecks.checkNotNullValue(year, "substring(...)");
                        }
                        ActivityDetailsBinding showYearBinding = showActivity.binding;
                        if (showYearBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        showYearBinding.yearText.setText(year);
                        int showId = tvShow.getId();
                        String name = tvShow.getName();
                        String originalName = tvShow.getOriginalName();
                        String showOverview = tvShow.getOverview();
                        String showPosterPath = tvShow.getPosterPath();
                        String showBackdropPath = tvShow.getBackdropPath();
                        String firstAirDate = tvShow.getFirstAirDate();
                        double showVoteAverage = tvShow.getVoteAverage();
                        int showVoteCount = tvShow.getVoteCount();
                        double showPopularity = tvShow.getPopularity();
                        List showGenreIds = tvShow.getGenreIds();
                        // Null genre ids become the shared empty list, so this MediaItem never
                        // receives null here. The movie branch passes its list through unchecked.
                        if (showGenreIds == null) {
                            showGenreIds = EmptyListValue.INSTANCE;
                        }
                        String showLanguage = tvShow.getOriginalLanguage();
                        showActivity.mediaItem = new MediaItem(showId, null, null, name, originalName, "tv", showOverview, showPosterPath, showBackdropPath, "", firstAirDate, showVoteAverage, showVoteCount, showPopularity, false, showLanguage, showGenreIds, 16384, null);
                        CoroutineBuildersKt.launch(LifecycleScope.scopeOf(showActivity), null, new InstallCoroutine(showActivity, null, 0), 3);
                        ActivityDetailsBinding showSimilarTitleBinding = showActivity.binding;
                        if (showSimilarTitleBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        showSimilarTitleBinding.similarTitleText.setText(showActivity.getString(R.string.similar_shows));
                        String backdropPathForImage = tvShow.getBackdropPath();
                        // A null backdrop path gives an empty URL string rather than a null. A
                        // present path gets the large-size base prepended.
                        if (backdropPathForImage == null || (backdropUrl = "https://image.tmdb.org/t/p/w1280".concat(backdropPathForImage)) == null) {
                            backdropUrl = "";
                        }
                        String posterUrl = "";
                        String posterPathForImage = tvShow.getPosterPath();
                        if (posterPathForImage != null) {
                            // Posters use a smaller base size than backdrops. A null path leaves
                            // posterUrl empty.
                            String fullPosterUrl = "https://image.tmdb.org/t/p/w500".concat(posterPathForImage);
                            if (fullPosterUrl != null) {
                                posterUrl = fullPosterUrl;
                            }
                        }
                        GlideRequestBuilder showBackdropRequest = (GlideRequestBuilder) ((GlideRequestBuilder) com.bumptech.glide.a.b(showActivity).c(showActivity).n(backdropUrl).placeholder(R.drawable.ic_movie_placeholder)).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding showBackdropBinding = showActivity.binding;
                        if (showBackdropBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        showBackdropRequest.into(showBackdropBinding.backdropImage);
                        GlideRequestBuilder showPosterRequest = (GlideRequestBuilder) ((GlideRequestBuilder) com.bumptech.glide.a.b(showActivity).c(showActivity).n(posterUrl).placeholder(R.drawable.ic_movie_placeholder)).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding showPosterBinding = showActivity.binding;
                        if (showPosterBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        showPosterRequest.into(showPosterBinding.posterImage);
                        DetailsActivity.showContent(showActivity);
                    }
                } else if (tvState instanceof ErrorState) {
                    DetailsActivity showErrorActivity = this.activity;
                    String showErrorMessage = ((ErrorState) tvState).message;
                    DetailsActivity.showError(showErrorActivity, showErrorMessage != null ? showErrorMessage : "Error loading TV show details");
                } else {
                    throw new UnhandledStateException();
                }
                return UnitResult.INSTANCE;
            case 2:
                UiState similarState = (UiState) obj;
                // Any state other than success, loading included, hides the similar container (8
                // is View.GONE).
                if (similarState instanceof SuccessState) {
                    List similarItems = (List) ((SuccessState) similarState).data;
                    // A success with a null or empty list changes nothing, so the container keeps
                    // its earlier visibility.
                    if (similarItems != null && !similarItems.isEmpty()) {
                        DetailsActivity similarActivity = this.activity;
                        ActivityDetailsBinding similarBinding = similarActivity.binding;
                        if (similarBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        similarBinding.similarContainer.setVisibility(0);
                        ItemListAdapter similarAdapter = similarActivity.similarMoviesAdapter;
                        if (similarAdapter == null) {
                            NullChecks.throwUninitialized("similarMoviesAdapter");
                            throw null;
                        }
                        similarAdapter.submitItems(similarItems);
                    }
                } else {
                    ActivityDetailsBinding similarHiddenBinding = this.activity.binding;
                    if (similarHiddenBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    similarHiddenBinding.similarContainer.setVisibility(8);
                }
                return UnitResult.INSTANCE;
            case 3:
                UiState creditsState = (UiState) obj;
                if (creditsState instanceof SuccessState) {
                    Credits credits = (Credits) ((SuccessState) creditsState).data;
                    if (credits != null) {
                        // Joins at most the first five cast entries with ", ", e.g. three entries
                        // give "A, B, C". No entries give "".
                        String castNames = JoinUtilsKt.joinToString(JoinUtilsKt.take(credits.getCast(), 5), ", ", new CastNameFormatter(), 30);
                        ActivityDetailsBinding castBinding = this.activity.binding;
                        if (castBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        castBinding.castText.setText(castNames);
                        ActivityDetailsBinding castVisibilityBinding = this.activity.binding;
                        if (castVisibilityBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        // An empty join hides the cast line (8); otherwise it is made visible (0).
                        // Null credits leave it as it was.
                        castVisibilityBinding.castText.setVisibility(castNames.length() > 0 ? 0 : 8);
                    }
                } else {
                    ActivityDetailsBinding castHiddenBinding = this.activity.binding;
                    if (castHiddenBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    castHiddenBinding.castText.setVisibility(8);
                }
                return UnitResult.INSTANCE;
            case 4:
                UiState seasonsState = (UiState) obj;
                if (seasonsState instanceof SuccessState) {
                    List seasons = (List) ((SuccessState) seasonsState).data;
                    // A null or empty season list hides the container, the same as a state that is
                    // not success.
                    if (seasons == null || seasons.isEmpty()) {
                        ActivityDetailsBinding seasonsHiddenBinding = this.activity.binding;
                        if (seasonsHiddenBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        seasonsHiddenBinding.seasonsContainer.setVisibility(8);
                    } else {
                        DetailsActivity seasonsActivity = this.activity;
                        ActivityDetailsBinding seasonsBinding = seasonsActivity.binding;
                        if (seasonsBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        seasonsBinding.seasonsContainer.setVisibility(0);
                        ItemListAdapter seasonsAdapter = seasonsActivity.seasonsAdapter;
                        if (seasonsAdapter == null) {
                            NullChecks.throwUninitialized("seasonsAdapter");
                            throw null;
                        }
                        seasonsAdapter.submitItems(seasons);
                    }
                } else {
                    ActivityDetailsBinding seasonsErrorBinding = this.activity.binding;
                    if (seasonsErrorBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    seasonsErrorBinding.seasonsContainer.setVisibility(8);
                }
                return UnitResult.INSTANCE;
            default:
                UiState seasonState = (UiState) obj;
                // A state other than success submits the shared empty list, so the previous
                // season's episodes are cleared.
                if (seasonState instanceof SuccessState) {
                    SeasonResponse season = (SeasonResponse) ((SuccessState) seasonState).data;
                    // A null season, or a season with null episodes, leaves the current list in
                    // place.
                    if (season != null && (episodes = season.getEpisodes()) != null) {
                        ItemListAdapter episodesAdapter = this.activity.episodesAdapter;
                        if (episodesAdapter != null) {
                            episodesAdapter.submitItems(episodes);
                        } else {
                            NullChecks.throwUninitialized("episodesAdapter");
                            throw null;
                        }
                    }
                } else {
                    ItemListAdapter emptyEpisodesAdapter = this.activity.episodesAdapter;
                    if (emptyEpisodesAdapter != null) {
                        emptyEpisodesAdapter.submitItems(EmptyListValue.INSTANCE);
                    } else {
                        NullChecks.throwUninitialized("episodesAdapter");
                        throw null;
                    }
                }
                return UnitResult.INSTANCE;
        }
    }
}
