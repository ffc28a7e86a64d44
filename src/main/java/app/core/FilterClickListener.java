/*
 * Handles a Favorites filter button. onClick first has FavoritesFragment restyle the buttons
 * through the selectedFilter holder and the clicked button. It then sets the view model's
 * filterKey to the key for this kind.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import com.braredor.tv.ui.favorites.FavoritesFragment;
import com.braredor.tv.ui.favorites.FavoritesViewModel;

import kotlin.jvm.internal.Ref;

/**
 * Favorites filter buttons: kind 0 all, 1 movies, 2 TV shows. Highlights the button and filters
 * the list.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final Ref.ObjectRef<Button> selectedFilter;
    public final int kind;

    public FilterClickListener(FavoritesFragment fragment, Ref.ObjectRef<Button> selectedFilter, int kind) {
        this.fragment = fragment;
        this.selectedFilter = selectedFilter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FavoritesFragment.updateFilterButtons(fragment, selectedFilter, (Button) view);
        // Any kind other than 0 and 1 maps to "tv". For example kind 1 gives "movie" and kind 2
        // gives "tv".
        String key = kind == 0 ? "all" : kind == 1 ? "movie" : "tv";
        ((FavoritesViewModel) fragment.viewModel.getValue()).filterKey.setValue(key);
    }
}
