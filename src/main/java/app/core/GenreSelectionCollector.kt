package app.core

import com.braredor.tv.ui.categories.GenreSelectionBottomSheet

class GenreSelectionCollector(private val sheet: GenreSelectionBottomSheet, private val variant: Int) {
    suspend fun collectState() {
        // Variant 0 follows the genre list; any other value follows the selection.
        if (variant == 0) {
            sheet.getViewModel().genres.collect(GenreSheetUpdater(sheet, 0))
        } else {
            sheet.getViewModel().selectedGenres.collect(GenreSheetUpdater(sheet, 1))
        }
    }
}
