package core;

import com.braredor.tv.data.model.Genre;
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Genre cell click in the genre sheet (kind 0): reports the genre with the type shown, then closes
 * the sheet.
 */
public final class GenreClickListener implements Function1<Genre, Unit> {
    public final int kind;
    public final GenreSelectionBottomSheet sheet;

    public GenreClickListener(int kind, GenreSelectionBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Unit invoke(Genre genre) {
        if (sheet.onGenreSelected != null) {
            sheet.onGenreSelected.invoke(genre, sheet.currentContentType);
        }
        sheet.dismiss();
        return Unit.INSTANCE;
    }
}
