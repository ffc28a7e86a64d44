package app.core;

import android.view.View;

import com.braredor.tv.ui.categories.GenreSelectionBottomSheet;

/**
 * type 0 calls T(), 1 and 2 switch media type and reload genres, and any other value reports the
 * selection and then calls T().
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
                this.sheet.T();
                return;
            case 1: {
                GenreMediaType mediaType = GenreMediaType.MOVIES;
                GenreSelectionBottomSheet sheet = this.sheet;
                // The media type is set before the genre load for that type starts.
                sheet.setMediaType(mediaType);
                sheet.getGenreViewModel().loadMovieGenres();
                return;
            }
            case 2: {
                GenreMediaType mediaType = GenreMediaType.TV_SHOWS;
                GenreSelectionBottomSheet sheet = this.sheet;
                sheet.setMediaType(mediaType);
                sheet.getGenreViewModel().loadTvShowGenres();
                return;
            }
            default: {
                GenreSelectionBottomSheet sheet = this.sheet;
                SelectionCallback callback = sheet.onGenreSelected;
                // Without a callback, reporting is skipped but T() still runs.
                if (callback != null) {
                    callback.invoke(null, sheet.selection);
                }
                sheet.T();
                return;
            }
        }
    }
}
