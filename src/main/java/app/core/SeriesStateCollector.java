/*
 * Applies the series screen's state flows to a SeriesFragment, reading and writing its binding,
 * adapters, placeholder and flags. Each emitted Resource is a loading, success or error state.
 * Hero state fills the ViewPager2 carousel and swaps its page callback. Category state sends each
 * known service's shows to its row adapter, hides empty rows and marks the fragment loaded. That
 * hasLoaded flag then decides whether later loading and error states still drive the placeholder.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.braredor.tv.R;
import com.braredor.tv.data.repository.StreamingCategoryData;
import com.braredor.tv.ui.series.SeriesFragment;
import com.braredor.tv.ui.series.SeriesViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class SeriesStateCollector implements FlowCollector {
    /**
     * Fixed at construction and read on every emit to choose the branch.
     */
    public final int kind;
    /**
     * The shared target of both branches. Its binding must still exist when a success arrives, or
     * checkNotNull throws.
     */
    public final SeriesFragment fragment;

    public SeriesStateCollector(SeriesFragment seriesFragment, int kind) {
        this.kind = kind;
        this.fragment = seriesFragment;
    }

    // Kind 0 collects the hero carousel state, any other kind the streaming category rows.
    @Override
    public final Object emit(Object state, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if the flow emits anything other than a Resource.
                Resource heroState = (Resource) state;
                if (heroState instanceof LoadingState) {
                    // While hasLoaded is false, the placeholder shows the loading text. Once the
                    // category rows have loaded, a later loading emission from either flow leaves
                    // the shown content alone.
                    if (!this.fragment.hasLoaded) {
                        StatePlaceholder statePlaceholder = this.fragment.loadingController;
                        if (statePlaceholder == null) {
                            // Reached when loadingController has not been set. This call always
                            // throws, so the throw null after it never runs.
                            Intrinsics.throwUninitializedPropertyAccessException("statePlaceholder");
                            throw null;
                        }
                        // The loading text comes from the series_loading_content string resource,
                        // the same one the category branch uses.
                        statePlaceholder.showLoading(R.string.series_loading_content);
                    }
                } else if (heroState instanceof SuccessState) {
                    List list = (List) ((SuccessState) heroState).data;
                    // A success with null data changes nothing, so the previous adapter and page
                    // callback stay on the pager.
                    if (list != null) {
                        // A new adapter is built for every non-null success, with three fragment
                        // callbacks told apart by the kinds 9, 10 and 1.
                        HeroCarouselAdapter heroCarouselAdapter = new HeroCarouselAdapter(list, new SeriesCallback(this.fragment, 9), new SeriesCallback(this.fragment, 10), new SeriesCallback(this.fragment, 1));
                        FragmentSeriesBinding binding = this.fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // Setting the adapter replaces whatever the pager showed before.
                        binding.heroPager.setAdapter(heroCarouselAdapter);
                        FragmentSeriesBinding pagerBinding = this.fragment.binding;
                        Intrinsics.checkNotNull(pagerBinding);
                        ViewPager2 viewPager2 = pagerBinding.heroPager;
                        // Built against the new adapter, so the callback registered below refers
                        // to the adapter just set.
                        CarouselPageCallback pageChangeCallback = new CarouselPageCallback(this.fragment, heroCarouselAdapter, 3);
                        // The one the last success added is taken off first.
                        if (this.fragment.heroPageCallback != null) {
                            viewPager2.unregisterOnPageChangeCallback(this.fragment.heroPageCallback);
                        }
                        // Adds the callback to the pager's list of page change callbacks.
                        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
                        // Stored so the next success can unregister it; without this, each success
                        // would leave one more callback registered on the pager.
                        this.fragment.heroPageCallback = pageChangeCallback;
                    }
                } else if (heroState instanceof ErrorState) {
                    // A hero error is only logged, and the placeholder, hasLoaded and the pager
                    // all keep their state.
                    Log.e("SeriesFragment", "Hero shows error: " + ((ErrorState) heroState).message);
                } else {
                    // Any Resource that is not a loading, success or error state ends here with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                // Returned straight away, so emit never suspends and the continuation goes unused.
                return Unit.INSTANCE;
            default:
                // The same Resource cast as the hero branch; here a success carries a map from
                // service name to StreamingCategoryData.
                Resource categoryState = (Resource) state;
                if (categoryState instanceof LoadingState) {
                    // Same rule as the hero branch: the loading text shows only before the first
                    // category success.
                    if (!this.fragment.hasLoaded) {
                        StatePlaceholder statePlaceholder = this.fragment.loadingController;
                        if (statePlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statePlaceholder");
                            throw null;
                        }
                        statePlaceholder.showLoading(R.string.series_loading_content);
                    }
                } else if (categoryState instanceof SuccessState) {
                    Map map = (Map) ((SuccessState) categoryState).data;
                    // With null data nothing below runs, so hasLoaded stays false and the loading
                    // placeholder stays up.
                    if (map != null) {
                        // Keys must match these strings exactly, and a service missing from the
                        // map leaves its row, adapter and visibility as they were. The same steps
                        // repeat below for each service, each with its own adapter field and row
                        // view.
                        StreamingCategoryData netflixData = (StreamingCategoryData) map.get("Netflix");
                        if (netflixData != null) {
                            // The shows are converted by SeriesViewModel.mapToTvShows, and that
                            // converted list both fills the adapter and decides the row's
                            // visibility.
                            ArrayList shows = SeriesViewModel.mapToTvShows(netflixData.getShows());
                            ListAdapter adapter = this.fragment.netflixAdapter;
                            // An adapter field that was never set throws here, naming the field.
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("netflixAdapter");
                                throw null;
                            }
                            // submitList replaces the row's content with this list, and an empty
                            // list clears it.
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            // View.GONE hides the row and frees its space.
                            binding.netflixRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        StreamingCategoryData disneyData = (StreamingCategoryData) map.get("Disney+");
                        if (disneyData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(disneyData.getShows());
                            ListAdapter adapter = this.fragment.disneyAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("disneyAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.disneyRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        StreamingCategoryData primeData = (StreamingCategoryData) map.get("Prime Video");
                        if (primeData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(primeData.getShows());
                            ListAdapter adapter = this.fragment.primeAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("primeAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.primeRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        StreamingCategoryData appleTvData = (StreamingCategoryData) map.get("Apple TV");
                        if (appleTvData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(appleTvData.getShows());
                            ListAdapter adapter = this.fragment.appleTvAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appleTvAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.appleTvRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        StreamingCategoryData paramountData = (StreamingCategoryData) map.get("Paramount Plus");
                        if (paramountData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(paramountData.getShows());
                            ListAdapter adapter = this.fragment.paramountAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("paramountAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.paramountRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        StreamingCategoryData nowTvData = (StreamingCategoryData) map.get("Now TV");
                        if (nowTvData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(nowTvData.getShows());
                            ListAdapter adapter = this.fragment.nowTvAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nowTvAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.nowTvRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        StreamingCategoryData worldwideTrendingData = (StreamingCategoryData) map.get("Worldwide Trending");
                        if (worldwideTrendingData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(worldwideTrendingData.getShows());
                            ListAdapter adapter = this.fragment.worldwideTrendingAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("worldwideTrendingAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.worldwideTrendingRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // Weekly Popular is the last service handled; any other key in the map is
                        // ignored.
                        StreamingCategoryData weeklyPopularData = (StreamingCategoryData) map.get("Weekly Popular");
                        if (weeklyPopularData != null) {
                            ArrayList shows = SeriesViewModel.mapToTvShows(weeklyPopularData.getShows());
                            ListAdapter adapter = this.fragment.weeklyPopularAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("weeklyPopularAdapter");
                                throw null;
                            }
                            adapter.submitList(shows);
                            FragmentSeriesBinding binding = this.fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.weeklyPopularRow.setVisibility(!shows.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // Set once any non-null map arrives, even if none of the services was in
                        // it. From then on, loading and error states leave the placeholder alone.
                        this.fragment.hasLoaded = true;
                        StatePlaceholder statePlaceholder = this.fragment.loadingController;
                        // Throws if loadingController is unset, by which point hasLoaded is
                        // already true.
                        if (statePlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statePlaceholder");
                            throw null;
                        }
                        // Hides the placeholder once the rows have content.
                        StatePlaceholderBinding placeholderBinding = (StatePlaceholderBinding) statePlaceholder.binding;
                        ((Button) placeholderBinding.retryButton).setOnClickListener(null);
                        ((LinearLayout) placeholderBinding.container).setVisibility(View.GONE);
                    }
                } else if (categoryState instanceof ErrorState) {
                    ErrorState errorState = (ErrorState) categoryState;
                    // Errors after the first successful load are dropped so the rows already on
                    // screen stay visible. Before that load, the error replaces the loading
                    // placeholder.
                    if (!this.fragment.hasLoaded) {
                        StatePlaceholder statePlaceholder = this.fragment.loadingController;
                        if (statePlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statePlaceholder");
                            throw null;
                        }
                        // checkNotNullExpressionValue throws if getString returned null.
                        String errorTitle = this.fragment.getString(R.string.error_loading);
                        Intrinsics.checkNotNullExpressionValue(errorTitle, "getString(...)");
                        // Passes a title from resources, the message from the error, a null third
                        // argument, and a RetryAction of kind 3 on the fragment.
                        statePlaceholder.showError(errorTitle, errorState.message, null, new RetryAction(3, this.fragment));
                    }
                } else {
                    // The same exhaustiveness guard as the hero branch.
                    throw new NoWhenBranchMatchedException();
                }
                // Both branches return Unit without suspending.
                return Unit.INSTANCE;
        }
    }
}
