package app.core

import com.braredor.tv.ui.categories.GenreSelectionBottomSheet
import kotlinx.coroutines.flow.FlowCollector

/** Shows a genre list state in the sheet while the sheet shows that list's type (0 movies, 1 TV). */
class GenreSheetUpdater(
    private val sheet: GenreSelectionBottomSheet,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (sheet.currentContentType.ordinal == index) {
            GenreSelectionBottomSheet.renderGenresState(sheet, value as Resource<*>)
        }
    }
}
