/*
 * Routes a view click to one of several callbacks, chosen by an integer type fixed at
 * construction. The item and target are stored as Object and cast inside onClick, so the caller
 * must pair each type with the matching item and target classes, or the click ends in a
 * ClassCastException. Types 0 and 3 call a Function1 directly; the others call a click function
 * held on an adapter or holder.
 */
package app.core;

import android.view.View;

import com.braredor.tv.data.database.ContinueWatchingEntity;
import com.braredor.tv.data.model.Episode;
import com.braredor.tv.data.model.Genre;
import com.braredor.tv.data.model.JustWatchCatalogItem;
import com.braredor.tv.data.model.MediaItem;
import com.braredor.tv.data.model.Movie;
import com.braredor.tv.data.model.Season;
import com.braredor.tv.data.model.TvShow;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Selects the onClick branch. The two-argument constructor always sets 3.
     */
    public final int type;
    /**
     * Value passed to the callback and cast per type, e.g. to Episode for type 1 or to Genre for
     * type 2.
     */
    public final Object item;
    /**
     * A Function1 for types 0 and 3; otherwise the adapter or holder whose click function is
     * called.
     */
    public final Object target;

    /**
     * Fixes type 3, which matches the MediaItem item and Function1 listener that onClick casts to
     * in that branch.
     */
    public ClickDispatcher(MediaItem item, Function1 listener) {
        this.type = 3;
        this.item = item;
        this.target = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Function1) this.target).invoke((ContinueWatchingEntity) this.item);
                return;
            case 1:
                ((EpisodeAdapter) this.target).onEpisodeClick.invoke((Episode) this.item);
                return;
            case 2:
                ((GenreAdapter) this.target).onGenreClick.invoke((Genre) this.item);
                return;
            case 3:
                final MediaItem mediaItem = (MediaItem) this.item;
                final Function1 listener = (Function1) this.target;
                // People are not opened from this click
                if (mediaItem.isPerson()) {
                    return;
                }
                listener.invoke(mediaItem);
                return;
            case 4:
                ((MediaAdapter) this.target).onItemClick.invoke((Movie) this.item);
                return;
            case 5:
                ((SeasonAdapter) this.target).onSeasonClick.invoke((Season) this.item);
                return;
            case 6:
                ((MediaAdapter) this.target).onItemClick.invoke((JustWatchCatalogItem) this.item);
                return;
            case 7:
                ((MediaAdapter) this.target).onItemClick.invoke((TvShow) this.item);
                return;
            case 8:
                ((MediaHolder) this.target).onMovieClick.invoke((Movie) this.item);
                return;
            // Any type outside 0 to 8, negatives included, ends here and expects a
            // MediaHolder with a TvShow.
            default:
                MediaHolder adapter = (MediaHolder) this.target;
                TvShow tvShow = (TvShow) this.item;
                adapter.onTvShowClick.invoke(tvShow);
                return;
        }
    }

    /**
     * General form for any type with its matching target and item. The arguments come in the order
     * target, type, item, which differs from the field order.
     */
    public ClickDispatcher(Object target, int type, Object item) {
        this.type = type;
        this.target = target;
        this.item = item;
    }
}
