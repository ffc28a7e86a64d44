/*
 * Opens DetailsActivity for a clicked poster: invoke casts the item by kind and passes its id and
 * a media type string to DetailsActivityCompanion.createIntent.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.braredor.tv.data.model.Movie;
import com.braredor.tv.data.model.TvShow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Poster click: kind 0 opens the details of a Movie, kind 1 those of a TvShow.
 */
public final class CardCallback implements Function1<Object, Unit> {
    public final Fragment fragment;
    public final int kind;

    public CardCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object item) {
        Context context = fragment.requireContext();
        // Any kind other than 0 takes the TvShow branch, so an item of the wrong class throws
        // ClassCastException.
        if (kind == 0) {
            context.startActivity(DetailsActivityCompanion.createIntent(context, ((Movie) item).getId(), "movie"));
        } else {
            context.startActivity(DetailsActivityCompanion.createIntent(context, ((TvShow) item).getId(), "tv"));
        }
        // Function1 needs a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
