package app.core;

import android.view.View;

import com.braredor.tv.data.model.Genre;
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import core.ContentType;

/**
 * type 0 calls dismiss(), 1 and 2 switch media type and reload genres, any other value reports the
 * selection and then calls dismiss().
 */
public final class GenreSheetClickListener implements View.OnClickListener {
    public final int type;
    public final GenreSelectionBottomSheet sheet;

    public GenreSheetClickListener(GenreSelectionBottomSheet sheet, int i) {
        this.type = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.sheet.dismiss();
                return;
            case 1: {
                ContentType mediaType = ContentType.MOVIES;
                // The media type is set before the genre load for that type starts.
                sheet.setContentType(mediaType);
                // A list loaded before is not loaded again, so it is shown from its current state.
                GenreSelectionBottomSheet.renderGenresState(sheet, (Resource) sheet.getViewModel().genres.getValue());
                sheet.getViewModel().loadMovieGenres();
                return;
            }
            case 2: {
                ContentType mediaType = ContentType.TV_SHOWS;
                sheet.setContentType(mediaType);
                GenreSelectionBottomSheet.renderGenresState(sheet, (Resource) sheet.getViewModel().tvGenresFlow.getValue());
                sheet.getViewModel().loadTvGenres();
                return;
            }
            default: {
                Function2<Genre, ContentType, Unit> callback = sheet.onGenreSelected;
                // Without a callback, reporting is skipped but dismiss() still runs.
                if (callback != null) {
                    callback.invoke(null, sheet.currentContentType);
                }
                sheet.dismiss();
                return;
            }
        }
    }
}
