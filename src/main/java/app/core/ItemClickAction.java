/*
 * Opens the details screen for a clicked search result. The intent comes from
 * DetailsActivityCompanion, built from the item's id and media type, and is started from the
 * fragment's context.
 */
package app.core;

import android.content.Context;

import com.braredor.tv.data.model.MediaItem;
import com.braredor.tv.ui.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Search result click (kind 2): opens the details of the movie or TV show.
 */
public final class ItemClickAction implements Function1<MediaItem, Unit> {
    public final int kind;
    public final SearchFragment fragment;

    public ItemClickAction(int kind, SearchFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(MediaItem item) {
        // requireContext throws if the fragment is not attached, so a click that arrives after
        // detach fails here rather than starting an activity.
        Context context = fragment.requireContext();
        context.startActivity(DetailsActivityCompanion.createIntent(context, item.getId(), item.getMediaType()));
        return Unit.INSTANCE;
    }
}
