package core;

import com.braredor.tv.data.model.Genre;
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * GenreSelectionBottomSheet.Companion: builds a sheet that starts on a type and reports the pick.
 */
public final class GenreSheetCompanion {
    public final GenreSelectionBottomSheet newInstance(ContentType contentType, Function2<Genre, ContentType, Unit> onGenreSelected) {
        GenreSelectionBottomSheet sheet = new GenreSelectionBottomSheet();
        sheet.currentContentType = contentType;
        sheet.onGenreSelected = onGenreSelected;
        return sheet;
    }
}
