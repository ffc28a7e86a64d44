package app.core;

import android.content.Context;
import android.content.Intent;

import com.braredor.tv.ui.details.DetailsActivity;

/**
 * DetailsActivity.Companion: the intent that opens the details of a movie ("movie") or a show
 * ("tv").
 */
public final class DetailsActivityCompanion {
    private DetailsActivityCompanion() {
    }

    public static Intent createIntent(Context context, int tmdbId, String mediaType) {
        return new Intent(context, DetailsActivity.class).putExtra("tmdb_id", tmdbId).putExtra("media_type", mediaType);
    }
}
